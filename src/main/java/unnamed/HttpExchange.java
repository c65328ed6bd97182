package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Opens a connection through the transport, applies headers and callback settings, then wraps the
 * response stream.
 */
public final class HttpExchange {
    final HttpUtils transport;

    public HttpExchange(HttpUtils transport) {
        this.transport = transport;
    }

    /*
     * Returns an InputStream containing the response body.
     *
     * <p>If the input stream can't be opened, this implementation returns the error stream,
     * and the caller needs to call {@link InputStream#close()} to release the resources
     * allocated by the connection.
     */
    static InputStream getResponseStream(HttpURLConnection conn) {
        try {
            return conn.getInputStream();
        } catch (IOException e) {
            // May be null when the server sent no error body.
            return conn.getErrorStream();
        }
    }

    /**
     * The callback runs before the response stream is requested, so it can still change request
     * settings.
     */
    final ConnectionResult send(String method, Map<String, String> headers, ConnectionCallback callback) throws IOException {
        // Open the connection.
        final HttpURLConnection conn = this.transport.open(method);

        // Prepare request headers.
        HttpUtils.applyHeaders(conn, headers);
        // Configure the connection.
        if (callback != null) {
            callback.configure(conn);
        }

        // Asking for the response stream sends the request; anything configured after this has no
        // effect.
        InputStream is = getResponseStream(conn);
        return new ReadResponse(conn, is);
    }

    /** Sends the body; closing the response throws for a status of 300 or above. */
    public final void post(Map<String, String> headers, byte[] body) throws IOException {
        final HttpURLConnection conn = this.transport.open("POST");
        HttpUtils.applyHeaders(conn, headers);
        conn.setDoOutput(true);
        WriteResponse response = new WriteResponse(conn, conn.getOutputStream());
        try {
            response.outputStream.write(body);
        } finally {
            response.close();
        }
    }

    /**
     * Closing a response always disconnects the connection; subclasses close their own stream
     * afterwards.
     */
    abstract static class ConnectionResult implements Closeable {
        final HttpURLConnection connection;
        final OutputStream outputStream;
        final InputStream inputStream;

        ConnectionResult(HttpURLConnection connection, InputStream in, OutputStream out) {
            // A null connection is rejected here, so subclasses can use it without checks.
            if (connection == null) {
                throw new IllegalArgumentException("connection == null");
            }
            this.connection = connection;
            inputStream = in;
            outputStream = out;
        }

        @Override
        public void close() throws IOException {
            connection.disconnect();
        }
    }

    /** Stores a non-200-range response body as a {@code String} for later access. */
    static final class HttpStatusException extends IOException {
        /**
         * Kept so callers can tell status codes apart without parsing the message.
         */
        final int statusCode;
        final String body;

        HttpStatusException(int statusCode, String statusMessage, String body) {
            super("HTTP " + statusCode + ": " + statusMessage + ". Response: " + body);
            this.statusCode = statusCode;
            this.body = body;
        }
    }
}
