/*
 * Defers one static call, picked by kind, that takes the stored target as its only argument. The
 * target is cast only when run executes, so a mismatched type fails there with ClassCastException.
 */
package app.runnables;

import com.applovin.impl.adview.a_2;
import com.applovin.impl.sdk.f_2;
import com.inmobi.media.D5;
import com.vungle.ads.b0_2;
import com.vungle.ads.b0_2$b;

public final class AdCloseTask implements Runnable {
    public final int kind;
    public final Object target;

    public AdCloseTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                D5.a((D5) obj);
                return;
            case 1:
                a_2.k((a_2) obj);
                return;
            case 2:
                f_2.a((f_2) obj);
                return;
            // Any kind other than 0, 1 or 2, negatives included, reaches this branch.
            default:
                b0_2$b.d((b0_2) obj);
                return;
        }
    }
}
