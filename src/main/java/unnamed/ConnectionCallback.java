package unnamed;

import java.net.HttpURLConnection;

/**
 * Sets request options on a connection before it is used.
 */
interface ConnectionCallback {
    /**
     * Called before connecting, since HttpURLConnection rejects request properties once connected.
     */
    void configure(HttpURLConnection conn);
}
