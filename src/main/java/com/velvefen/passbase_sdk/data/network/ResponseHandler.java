/*
 * Wraps a callback that takes a String, a Boolean and an Integer, so network code can pass it
 * around and later call getSender() to deliver a result.
 */
package com.velvefen.passbase_sdk.data.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ResponseHandler {
    private final Function3<String, Boolean, Integer, Unit> sender;

    public ResponseHandler(Function3<? super String, ? super Boolean, ? super Integer, Unit> sender) {
        // The callback is stored under its fixed generic types, so getSender returns a function
        // that callers can invoke directly with a String, Boolean and Integer.
        this.sender = (Function3<String, Boolean, Integer, Unit>) sender;
    }

    public final Function3<String, Boolean, Integer, Unit> getSender() {
        return sender;
    }
}
