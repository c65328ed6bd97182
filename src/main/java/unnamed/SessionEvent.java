/*
 * Event fixed to type START, with a session id and callback.
 */
package unnamed;

public final class SessionEvent extends Event {

    public SessionEvent(String sessionId, app.sdk.core.internal.callbacks.EventCallback callback) {
        super(EventType.START, sessionId, callback);
    }
}
