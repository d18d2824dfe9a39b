/*
 * Defers a two-argument static call chosen by kind, passing the stored target and argument.
 */
package app.runnables;

import com.applovin.impl.wq_2;
import com.inmobi.media.nc_2;

public final class BindingTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public BindingTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 passes the argument uncast, so any object is accepted here.
                nc_2.a((nc_2) this.target, this.argument);
                return;
            default:
                // Other kinds need the argument to be a String.
                wq_2.a_2.g((wq_2.a_2) this.target, (String) this.argument);
                return;
        }
    }
}
