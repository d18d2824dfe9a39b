/*
 * Stores a selector and two objects, and on run() casts them and forwards them to one of two
 * static calls.
 */
package app.runnables;

import com.inmobi.media.Y9;
import com.ironsource.dq_2;
import com.ironsource.hq_2;
import com.ironsource.oq_2;

import kotlin.jvm.functions.Function1;

/**
 * Ejecuta la acción indicada por {@code kind} con {@code target} y {@code argument}.
 */
public final class ConfigTaskRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public ConfigTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                // Case 0 uses the objects in swapped roles: target is the Function1 and argument
                // is the Y9.
                Y9.b((Function1) target, (Y9) argument);
                break;
            default:
                oq_2.j((hq_2) target, (dq_2) argument);
                break;
        }
    }
}
