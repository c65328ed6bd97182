/*
 * Base record for an SDK event: an EventType code, a session id and a callback, plus weight,
 * attributes and a per-event counter that start empty.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Event {
    // Int-based replacement for an enum of event types.
    public static final class EventType {
        public static final int START = 1;
        public static final int JSON = 2;
        private static final int[] VALUES = new int[]{START, JSON};

        public static int[] values() {
            // Returns a copy so callers cannot change the shared VALUES array.
            return VALUES.clone();
        }

        protected EventType() {
        }
    }

    /**
     * AtomicInteger lets several threads update this count without locking.
     */
    public final AtomicInteger counter = new AtomicInteger(0);

    public float weight = 0f;
    public Map<String, String> attributes = null;
    public int type = EventType.START;
    public String sessionId = null;
    public app.sdk.core.internal.callbacks.EventCallback callback = null;

    public Event(int type, String sessionId, app.sdk.core.internal.callbacks.EventCallback callback) {
        this.type = type;
        this.sessionId = sessionId;
        this.callback = callback;
    }
}
