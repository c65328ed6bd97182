package sdk.model;

/**
 * Types of the track events; each names the event type it is sent under.
 */
public enum EventType {
    /**
     * The string is the type on the wire, so it must stay the same if the constant is renamed.
     */
    REFERRER("app/referrer");

    public final String type;

    EventType(String type) {
        this.type = type;
    }
}
