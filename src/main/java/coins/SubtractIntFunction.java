/*
 * Subtracts the fixed subtrahend from an Integer and returns null instead of any negative result.
 */
package coins;

import kotlin.jvm.functions.Function1;

public final class SubtractIntFunction implements Function1 {

    public final int subtrahend;

    public SubtractIntFunction(int i) {
        this.subtrahend = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue() - this.subtrahend;
        // Zero is kept: 3 minus 3 returns 0, while 2 minus 3 returns null.
        if (intValue >= 0) {
            return Integer.valueOf(intValue);
        }
        return null;
    }
}
