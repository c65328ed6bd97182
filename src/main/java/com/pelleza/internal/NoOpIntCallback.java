package com.pelleza.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.l0.d.r;

/** Two-argument callback that ignores its arguments. */
public final class NoOpIntCallback extends Lambda implements Function2 {
    /**
     * Shared instance; it holds no state, so one copy serves every caller.
     */
    public static final NoOpIntCallback INSTANCE = new NoOpIntCallback();
    public NoOpIntCallback() {
        // Arity 2 matches Function2.
        super(2);
    }

    @Override
    public Object invoke(Object index, Object unused) {
        ((Number) index).intValue();
        // Throws if the second argument is null, even though its value is otherwise ignored.
        r.d(unused, "<anonymous parameter 1>");
        return Unit.INSTANCE;
    }
}
