/*
 * Holds a connection with its response stream; close disconnects first, then closes the stream,
 * ignoring any failure of that close. The stream may be null when neither the response nor the
 * error stream is available.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

final class ReadResponse extends HttpExchange.ConnectionResult {
    ReadResponse(HttpURLConnection connection, InputStream inputStream) {
        super(connection, inputStream, null);
    }

    @Override
    public final void close() throws IOException {
        super.close();
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                //  Ignore
            }
        }
    }

}
