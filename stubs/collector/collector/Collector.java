package collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the analytics collector (the analytics SDK's events and failure reports), run
 * in-process by tests and the start runner on 127.0.0.1:18081.
 * POST /events takes one event {"type", "data"}, POST /errors one failure report {"type", "message"}:
 * each is kept in memory in the order received and answered 200 {"stored": n}; a body that is not a
 * JSON object with a "type" gets 400. GET /events or /errors lists what is kept there; DELETE
 * forgets it. Other paths get 404.
 */
public final class Collector {
    public static final int PORT = 18081;
    private static HttpServer server;
    private static int port;

    private final List<String[]> received = new ArrayList<String[]>();

    /**
     * Starts the collector once (per class loader) and returns its port: PORT, or a free one while
     * PORT is taken (another test sandbox or run on this machine), which a test then points the SDK at.
     */
    public static synchronized int start() throws IOException {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (BindException taken) {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            }
            port = server.getAddress().getPort();
            final Collector collector = new Collector();
            server.createContext("/", exchange -> collector.handle(exchange));
            server.start();
        }
        return port;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            if (!path.equals("/events") && !path.equals("/errors")) {
                answer(exchange, 404, new JSONObject().put("error", "no such path"));
            } else if (method.equals("GET")) {
                JSONArray list = new JSONArray();
                synchronized (received) {
                    for (String[] entry : received) {
                        if (entry[0].equals(path)) {
                            list.put(new JSONObject(entry[1]));
                        }
                    }
                }
                answer(exchange, 200, new JSONObject().put("received", list));
            } else if (method.equals("DELETE")) {
                synchronized (received) {
                    received.clear();
                }
                answer(exchange, 200, new JSONObject());
            } else if (method.equals("POST")) {
                String body = read(exchange.getRequestBody());
                try {
                    new JSONObject(body).getString("type");
                } catch (JSONException e) {
                    answer(exchange, 400, new JSONObject().put("error", e.getMessage()));
                    return;
                }
                int stored;
                synchronized (received) {
                    received.add(new String[]{path, body});
                    stored = received.size();
                }
                answer(exchange, 200, new JSONObject().put("stored", stored));
            } else {
                answer(exchange, 405, new JSONObject().put("error", method));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** What the collector started here keeps under the path, oldest first. */
    public static List<JSONObject> received(String path) throws IOException, JSONException {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        JSONArray list = new JSONObject(read(conn.getInputStream())).getJSONArray("received");
        List<JSONObject> bodies = new ArrayList<JSONObject>();
        for (int i = 0; i < list.length(); i++) {
            bodies.add(list.getJSONObject(i));
        }
        return bodies;
    }

    /** Makes the collector started here forget everything. */
    public static void clear() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/events").openConnection();
        conn.setRequestMethod("DELETE");
        conn.getResponseCode();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
