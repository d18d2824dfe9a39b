/*
 * Ignores the value of its argument and always returns the fixed value, boxed.
 */
package coins;

import kotlin.jvm.functions.Function1;

public final class ConstantIntFunction implements Function1 {

    public final int value;

    public ConstantIntFunction(int i) {
        this.value = i;
    }

    /**
     * The argument must still be a non-null Integer, because it is cast and unboxed, which throws
     * otherwise.
     */
    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).intValue();
        return Integer.valueOf(this.value);
    }
}
