/*
 * Defers a two-argument static call chosen by kind: kind 0 passes a q1_2 and its AdMetaInfo, and
 * any other kind passes an ActionHolder and a HashMap to ActionHolder.handle.
 */
package app.runnables;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.q1_2;

import java.util.HashMap;

import actions.ActionHolder;

public final class MetaInfoTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MetaInfoTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                q1_2.b((q1_2) this.target, (AdMetaInfo) this.argument);
                return;
            default:
                ActionHolder.handle((ActionHolder) this.target, (HashMap) this.argument);
                return;
        }
    }
}
