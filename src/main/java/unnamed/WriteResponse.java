/*
 * Holds a connection with its request body stream. close reads the status and, for 300 or above,
 * reads the error body as UTF-8 text and throws it with the status inside an HttpStatusException.
 * Disconnecting and closing the body stream sit in the finally block, so they run whether or not
 * that exception is thrown.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

final class WriteResponse extends HttpExchange.ConnectionResult {
    WriteResponse(HttpURLConnection connection, OutputStream out) {
        super(connection, null, out);
    }

    @Override
    public final void close() throws IOException {
        try {
            int statusCode = connection.getResponseCode();
            // Read any error stream.
            if (statusCode >= 300) {
                InputStream is = null;
                String body;
                try {
                    is = HttpExchange.getResponseStream(connection);
                    body = IoUtils.toUtf8String(IoUtils.readBytes(is));
                } catch (IOException e) {
                    // A body that can't be read is replaced by a message naming the failure, so
                    // the status exception is still thrown.
                    body = "Could not read response body for rejected message: " + e.toString();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                throw new HttpExchange.HttpStatusException(statusCode, connection.getResponseMessage(), body);
            }
        } finally {
            super.close();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

}
