package com.velvefen.passbase_sdk.util.crash;

/**
 * Contract for starting and stopping a tracker.
 */
public interface Tracker {
    void start();

    void stop();
}
