package app.sdk.core.internal.callbacks;

/**
 * Callback handed along with a session or JSON event; the event only stores it.
 */
public interface EventCallback {
}
