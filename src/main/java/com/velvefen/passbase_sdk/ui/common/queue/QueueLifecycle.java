package com.velvefen.passbase_sdk.ui.common.queue;

/**
 * Lifecycle contract of a command queue: resume, pause and clear.
 */
public interface QueueLifecycle {
    /**
     * Contract for queues that hold commands while paused and run them once resumed.
     */
    void resume();
    void pause();
    void clear();
}
