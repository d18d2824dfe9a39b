package compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fits where a Function1 is required but no action is wanted; any argument, null included, is
 * ignored.
 */
public final class NoOpFunction implements Function1 {
    public NoOpFunction() {
    }

    /**
     * Ignores its argument and returns {@link Unit}.
     */
    @Override
    public final Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}
