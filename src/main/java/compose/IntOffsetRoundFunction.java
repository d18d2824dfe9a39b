package compose;

import c3.l_2;

import kotlin.jvm.functions.Function1;

import compose.r_2;

public final class IntOffsetRoundFunction implements Function1 {
    public IntOffsetRoundFunction() {
    }

    /**
     * Rounds both components to integers and packs them into one long, the first into the high 32 bits.
     */
    @Override
    public final Object invoke(Object anim) {
        r_2 it = (r_2) anim;
        float first_ = it.a;
        // Math.round rounds halves up, e.g. 2.5f gives 3, -2.5f gives -2, and NaN gives 0.
        int first = Math.round(first_);
        float second_ = it.b;
        int second = Math.round(second_);

        long value_ = (long) first << 32;
        // The mask stops a negative second value from filling the high half with ones.
        long value = ((long) second & 0xFFFFFFFFL) | value_;
        return new l_2(value);
    }

}
