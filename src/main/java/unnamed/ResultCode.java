/*
 * Outcome codes for initialization and for queuing an event.
 */
package unnamed;

public enum ResultCode {
    INIT_SUCCESS, INIT_FAILURE, EVENT_QUEUED
}
