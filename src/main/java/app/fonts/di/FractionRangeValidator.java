/*
 * A one-argument predicate whose answer depends only on the float captured at construction. The
 * argument is only unboxed, so anything but a non-null Float throws.
 */
package app.fonts.di;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class FractionRangeValidator implements Function1 {
    public final float value;

    public FractionRangeValidator(float value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1) {
        ((Float) p1).floatValue();
        // A stored 0.25 gives TRUE, while 0.0, 1.0, 1.5 and NaN all give FALSE.
        float f = value;
        // True only when the stored value lies strictly between 0 and 1
        return Boolean.valueOf(0.0d <= f && f <= 1.0d && !ArraysKt.contains(new Float[]{0.0f, 1.0f}, f));
    }
}
