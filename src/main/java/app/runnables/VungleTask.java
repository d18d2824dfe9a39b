/*
 * Defers one static call chosen by kind: kind 0 passes the target as a D5 to D5.b, and any other
 * kind passes it as a b0_2 to b0_2$b.e.
 */
package app.runnables;

import com.inmobi.media.D5;
import com.vungle.ads.b0_2;
import com.vungle.ads.b0_2$b;

public final class VungleTask implements Runnable {
    public final int kind;
    public final Object target;

    public VungleTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                D5.b((D5) obj);
                return;
            default:
                b0_2$b.e((b0_2) obj);
                return;
        }
    }
}
