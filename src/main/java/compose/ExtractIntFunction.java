package compose;

import kotlin.jvm.functions.Function1;

import compose.q_2;

public final class ExtractIntFunction implements Function1 {
    public ExtractIntFunction() {
    }

    /**
     * Returns the single component of the vector converted to an {@code int}.
     */
    @Override
    public final Object invoke(Object it) {
        // For a floating value the cast drops the fraction toward zero, e.g. 2.9 becomes 2 and
        // -2.9 becomes -2.
        return (int) ((q_2) it).a;
    }
}
