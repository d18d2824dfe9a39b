/*
 * A completion callback. A non-null cause is wrapped in a t4.v0_2 and passed to store.h.b; after
 * that, the value held in store.j is closed whenever connection.a() returns true.
 */
package app.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CloseOnErrorHandler implements Function1 {
    public final t4.o_2 store;

    public CloseOnErrorHandler(t4.o_2 store) {
        this.store = store;
    }

    @Override
    public final Object invoke(Object obj) {
        t4.o_2 store = this.store;
        n10.s_2 connection = store.j;
        Throwable cause = (Throwable) obj;
        // A null argument records nothing, but the close step below still runs.
        if (cause != null) {
            store.h.b(new t4.v0_2<>(cause));
        }
        if (connection.a()) {
            ((t4.y1_2) connection.getValue()).close();
        }
        return Unit.INSTANCE;
    }
}
