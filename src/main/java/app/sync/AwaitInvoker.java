/*
 * Blocks the calling thread in owner.latch.await() and returns Unit once that call returns. Any
 * throwable from the wait reaches the caller unchanged, including a checked one.
 */
package app.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AwaitInvoker implements Function0 {
    public final OnItemClick10Action.AutoCorrectSuggestion owner;

    public AwaitInvoker(OnItemClick10Action.AutoCorrectSuggestion owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        try {
            this.owner.latch.await();
            return Unit.INSTANCE;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
