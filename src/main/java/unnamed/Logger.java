package unnamed;

import android.util.Log;

/**
 * The SDK's log calls: each writes its kind of step under one tag; the messages are not kept.
 */
public final class Logger {
    private static final String TAG = "analytics";

    public static void logFailure() {
        Log.w(TAG, "failure");
    }

    public static void logDetail() {
        Log.v(TAG, "detail");
    }

    public static void logQueueing() {
        Log.v(TAG, "queue");
    }

    /**
     * Errors log at debug level, below the warning level used by logFailure. Only the fixed word
     * is written, never the exception.
     */
    public static void logError() {
        Log.d(TAG, "error");
    }

    public static void logDedupFailure() {
        Log.d(TAG, "dedup failure");
    }
}
