/*
 * Defers a single call. The constructor captures owner and entry, and each invoke calls
 * owner.g(entry).
 */
package compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DisposeAction implements Function0 {

    public final f50.h_2 owner;

    public final p1.b0_2 entry;

    public DisposeAction(f50.h_2 owner, p1.b0_2 entry) {
        this.owner = owner;
        this.entry = entry;
    }

    /**
     * Passes {@link #entry} to {@link #owner}.
     */
    @Override
    public final Object invoke() {
        this.owner.g(this.entry);
        // Function0 must return an object, so Unit stands for no result.
        return Unit.INSTANCE;
    }

}
