/*
 * Defers a one-argument static call chosen by kind, casting the stored target when run executes.
 */
package app.runnables;

import com.inmobi.media.cd_2;
import com.inmobi.media.dd_2;
import com.ironsource.hq_2;
import com.ironsource.pq_2;

public final class CdTask implements Runnable {
    public final int kind;
    public final Object target;

    public CdTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The target is cast to dd_2 while the method is on cd_2.
                cd_2.a((dd_2) obj);
                return;
            default:
                pq_2.h((hq_2) obj);
                return;
        }
    }
}
