/*
 * Defers one static call chosen by kind: kind 0 passes the target as an O0, and any other kind
 * passes it as an ij_2 to o3_2.e, casting only when run executes.
 */
package app.runnables;

import com.inmobi.media.O0;
import com.ironsource.ij_2;
import com.ironsource.o3_2;

public final class ExitInfoTask implements Runnable {
    public final int kind;
    public final Object target;

    public ExitInfoTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                O0.a((O0) obj);
                return;
            default:
                o3_2.e((ij_2) obj);
                return;
        }
    }
}
