/*
 * Defers a two-argument static call chosen by kind. The argument is typed Serializable, so either
 * a String or a VungleError can be stored in the same field.
 */
package app.runnables;

import com.inmobi.media.D5;
import com.vungle.ads.VungleError;
import com.vungle.ads.b0_2;
import com.vungle.ads.b0_2$b;

import java.io.Serializable;

public final class ErrorTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Serializable argument;

    public ErrorTask(Object obj, Serializable serializable, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = serializable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                D5.c((D5) this.target, (String) this.argument);
                return;
            // Any nonzero kind reports a VungleError through b0_2$b.c.
            default:
                b0_2$b.c((b0_2) this.target, (VungleError) this.argument);
                return;
        }
    }
}
