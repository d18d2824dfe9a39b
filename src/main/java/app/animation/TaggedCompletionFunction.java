/*
 * Holds one callback that switches on kind. Kind 0 hands the value a fling animatable has built up
 * to a function and sets that value to zero. Any other kind acts as a completion handler that
 * shuts a ManagedScope down and records its failure.
 */
package app.animation;

import java.util.concurrent.CancellationException;

import core.ThrowableUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import runtime.ManagedScope;

public final class TaggedCompletionFunction implements Function1 {
    public final int kind;
    public final Object first, second;
    public TaggedCompletionFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argp1) {
        switch (this.kind) {
            case 0:
                FlingAnimatable flingAnimatable = (FlingAnimatable)this.first;
                Function1 function = (Function1)this.second;
                ((Long) argp1).longValue();
                float value = flingAnimatable.value;
                // Zeroing first means a later call does not report the same value a second time.
                flingAnimatable.value = 0.0F;
                function.invoke(value);
                return Unit.INSTANCE;
            default:
                ManagedScope managedScope = (ManagedScope)this.first;
                Throwable throwableByCancel = (Throwable)this.second;
                Throwable throwable = (Throwable)argp1;
                // Both writes happen under the scope's lock, so any code that takes that lock sees
                // them together.
                synchronized (managedScope.lock) {
                    // A non-cancellation failure is attached to the shutdown cause
                    if (throwableByCancel != null)
                        if (throwable != null && !(throwable instanceof CancellationException))
                            ThrowableUtils.addSuppressedException(throwableByCancel, throwable);

                    // The stored failure is the shutdown cause even when that cause is null, and
                    // it replaces any earlier value.
                    managedScope.failure = throwableByCancel;
                    managedScope.stateValue.setValue(ManagedScope.State.ShutDown);
                }
                return Unit.INSTANCE;
        }
    }
}
