package compose;

import kotlin.jvm.functions.Function1;

import o1.i_2;
import compose.r_2;

public final class UnpackVector2Function implements Function1 {
    public UnpackVector2Function() {
    }

    /**
     * Splits the packed value into its two float halves (high 32 bits first).
     */
    @Override
    public final Object invoke(Object it) {
        long it_ = ((i_2) it).a;
        // Example: 0x3F80000040000000 splits into 1.0f from the high half and 2.0f from the low
        // half.
        int first_ = (int) (it_ >> 32);
        Float first = Float.intBitsToFloat(first_);
        int second_ = (int) (it_ & 0xffffffffL);
        Float second = Float.intBitsToFloat(second_);

        return new r_2(first, second);
    }

}
