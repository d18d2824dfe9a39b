/*
 * Defers a two-argument static call chosen by kind, casting target and argument to the pair that
 * branch needs.
 */
package app.runnables;

import android.widget.RelativeLayout;

import com.inmobi.media.q1_2;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.y6_2;

public final class LayoutTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public LayoutTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                q1_2.a((q1_2) this.target, (RelativeLayout) this.argument);
                return;
            // Any nonzero kind delivers an IronSourceError to y6_2.b; the argument must be that
            // type or the cast throws.
            default:
                y6_2.b((y6_2) this.target, (IronSourceError) this.argument);
                return;
        }
    }
}
