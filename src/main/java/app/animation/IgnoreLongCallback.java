/*
 * Unboxes its argument as a Long, discards it, and returns Unit.
 */
package app.animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IgnoreLongCallback implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        ((Long) p0).longValue();
        return Unit.INSTANCE;
    }
}
