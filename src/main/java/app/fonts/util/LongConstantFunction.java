/*
 * Returns the stored long, boxed, for every argument including null; the argument is never read.
 */
package app.fonts.util;

import kotlin.jvm.functions.Function1;

public final class LongConstantFunction implements Function1 {
    public final long value;

    public LongConstantFunction(long value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object o) {
        return value;
    }
}
