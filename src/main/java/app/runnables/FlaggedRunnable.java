/*
 * Defers a call to N3.a on the stored owner, passing null and the boolean captured at
 * construction.
 */
package app.runnables;

import com.inmobi.media.N3;

public final class FlaggedRunnable implements Runnable {
    public final boolean flag;
    public final N3 owner;

    public FlaggedRunnable(N3 owner, boolean z) {
        this.owner = owner;
        this.flag = z;
    }

    @Override
    public final void run() {
        boolean flagCache = this.flag;
        N3.a(this.owner, null, flagCache);
    }
}
