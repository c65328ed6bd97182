/*
 * One shared Kotlin two-argument function whose only effect is to reject null arguments before it
 * returns Unit.
 */
package com.pelleza.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/** Two-argument callback that ignores its arguments. */
public final class NoOpIntCallback extends Lambda<Unit> implements Function2<Integer, Object, Unit> {
    public static final NoOpIntCallback INSTANCE = new NoOpIntCallback();
    public NoOpIntCallback() {
        super(2);
    }

    @Override
    public Unit invoke(Integer fieldNumber, Object unused) {
        // Unboxing throws NullPointerException when the first argument is null.
        fieldNumber.intValue();
        Intrinsics.checkNotNullParameter(unused, "<anonymous parameter 1>");
        return Unit.INSTANCE;
    }
}
