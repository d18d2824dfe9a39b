/*
 * Defers a two-argument static call chosen by kind, casting target and argument to that branch's
 * types when run executes.
 */
package app.runnables;

import com.applovin.impl.adview.g_2;
import com.applovin.impl.o9_2;
import com.inmobi.media.Pa;
import com.inmobi.media.Sa;

public final class SaTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SaTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Pa.a((Pa) this.target, (Sa) this.argument);
                return;
            default:
                // Other kinds pass a g_2 and a further Runnable to o9_2.f, so this task carries
                // another task along.
                o9_2.f((g_2) this.target, (Runnable) this.argument);
                return;
        }
    }
}
