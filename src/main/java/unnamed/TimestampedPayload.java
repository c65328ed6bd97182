/*
 * Immutable pair of a boxed timestamp, which may be null, and payload text.
 */
package unnamed;

public final class TimestampedPayload {

    public final Long timestamp;
    public final String payload;

    public TimestampedPayload(final Long timestamp, final String payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
