package compose;

import kotlin.jvm.functions.Function1;

import o1.d_2;
import compose.r_2;

public final class PackVector2Function implements Function1 {
    public PackVector2Function() {
    }

    /**
     * Packs the two float components into one long, the first into the high 32 bits.
     */
    @Override
    public final Object invoke(Object it) {
        r_2 it_ = (r_2) it;
        float first = it_.a;
        float second = it_.b;
        // The masks keep a negative int's sign bits from spilling into the high half. Example:
        // (1.0f, 2.0f) gives 0x3F80000040000000.
        long encoded = ((Float.floatToRawIntBits(first) & 0xFFFFFFFFL) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
        return new d_2(encoded);
    }
}
