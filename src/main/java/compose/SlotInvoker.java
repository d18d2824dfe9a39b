package compose;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import s0.u2_2;
import compose.p0_2;

public final class SlotInvoker implements Function2 {

    public final p0_2 owner;

    /**
     * The changed argument is accepted but not stored; invoke works without it.
     */
    public SlotInvoker(
            p0_2 owner,
            int changed
    ) {
        this.owner = owner;
    }

    /**
     * Invokes {@link #owner} with the given composer and updated change flags.
     */
    @Override
    public final Object invoke(Object parentComposition, Object changed) {
        // The first argument must be a Composer; otherwise the cast throws ClassCastException.
        Composer composer = (Composer) parentComposition;
        ((Integer) changed).getClass();
        // The key is computed from the constant 1 on every call, so the changed value passed to
        // invoke never affects it.
        int key = u2_2.a(1);
        p0_2 requester = this.owner;
        requester.a(key, composer);
        return Unit.INSTANCE;
    }
}
