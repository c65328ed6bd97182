/*
 * Holds Kotlin no-argument commands while paused and runs them first-in first-out once resumed.
 * While resumed, enqueue runs a command at once instead of storing it. Calling clear pauses the
 * queue and drops every pending command.
 */
package com.velvefen.passbase_sdk.ui.common.queue;

import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Queue helper that enqueues commands when paused, and drains them on resume.
 */
public abstract class CommandQueue implements QueueLifecycle {

    private final LinkedList<Function0<Unit>> commands = new LinkedList<>();
    private boolean resumed;

    private void drain() {
        while (!commands.isEmpty()) {
            commands.removeFirst().invoke();
        }
    }

    public void enqueue(Function0<Unit> command) {
        Intrinsics.checkNotNullParameter(command, "command");
        if (resumed) {
            command.invoke();
        } else {
            commands.add(command);
        }
    }

    @Override
    public void resume() {
        // The flag is set before draining, so a command that enqueues another during the drain
        // runs that one at once, ahead of those still queued.
        resumed = true;
        drain();
    }

    @Override
    public void pause() {
        resumed = false;
    }

    @Override
    public void clear() {
        resumed = false;
        commands.clear();
    }
}
