/*
 * Holds an HTTP status code and the response body text, either passed in directly or read from a
 * finished HttpURLConnection. If the connection result already carries an input stream, that
 * stream is read; otherwise the response stream is fetched from the connection.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpResponse {
    int statusCode;
    String body;

    HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    @SuppressWarnings("unused")
    HttpResponse(HttpExchange.ConnectionResult httpResponse) {
        InputStream inputStream = null;
        // Any IOException from here up to the body read sets statusCode to -1 and puts the
        // exception text in body instead of propagating.
        try {
            final HttpURLConnection conn = httpResponse.connection;
            statusCode = conn.getResponseCode();
            final BufferedReader reader;
            if (httpResponse.inputStream != null) {
                reader = IoUtils.toBufferedReader(httpResponse.inputStream);
            } else {
                inputStream = HttpExchange.getResponseStream(conn);
                reader = IoUtils.toBufferedReader(inputStream);
            }
            body = IoUtils.readAll(reader);
        } catch (IOException e) {
            statusCode = -1;
            body = "Could not read response body for rejected message: " + e.toString();
        } finally {
            // Only the stream opened here is closed; a supplied stream belongs to the caller.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
