/*
 * Defers a one-argument static call picked by kind, casting the stored target to the class that
 * branch needs.
 */
package app.runnables;

import com.applovin.impl.u9_2;
import com.inmobi.media.c7_2;
import com.ironsource.cr_2;
import com.ironsource.pq_2;

public final class CrTask implements Runnable {
    public final int kind;
    public final Object target;

    public CrTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                c7_2.e((c7_2) obj);
                return;
            case 1:
                u9_2.F((u9_2) obj);
                return;
            // Kinds other than 0 and 1 arrive here; the target must be a cr_2 although the method
            // is on pq_2.
            default:
                pq_2.g((cr_2) obj);
                return;
        }
    }
}
