/*
 * Adds the fixed addend to an Integer argument and returns the boxed sum, e.g. 5 with addend 3
 * gives 8.
 */
package coins;

import kotlin.jvm.functions.Function1;

public final class AddIntFunction implements Function1 {

    public final int addend;

    public AddIntFunction(int i) {
        this.addend = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Overflow wraps, so Integer.MAX_VALUE with addend 1 gives Integer.MIN_VALUE.
        return Integer.valueOf(((Integer) obj).intValue() + this.addend);
    }
}
