/*
 * Defers one static call chosen by kind, casting the stored target to the class each branch
 * expects when run executes.
 */
package app.runnables;

import com.applovin.impl.u0_2;
import com.inmobi.media.c7_2;
import com.ironsource.pi_2;
import com.unity3d.ironsourceads.InitListener;

public final class InitTask implements Runnable {
    public final int kind;
    public final Object target;

    public InitTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                c7_2.a((c7_2) obj);
                return;
            case 1:
                u0_2.k((u0_2) obj);
                return;
            // Any kind other than 0 and 1 treats the target as an InitListener.
            default:
                pi_2.d((InitListener) obj);
                return;
        }
    }
}
