package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The transport: opens connections to one URL.
 */
public final class HttpUtils {
    private final String url;

    public HttpUtils(String url) {
        this.url = url;
    }

    /**
     * A new, not yet connected, connection each call, with 10 s connect and read timeouts.
     */
    HttpURLConnection open(String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        return conn;
    }

    /**
     * setRequestProperty replaces an earlier value for the same key.
     */
    static void applyHeaders(HttpURLConnection conn, Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
    }
}
