/*
 * Defers one static call chosen by kind: kind 0 treats the target as an Android Context and any
 * other kind as an lk_2. A mismatch throws ClassCastException on run.
 */
package app.runnables;

import android.content.Context;

import com.inmobi.media.K9;
import com.ironsource.lk_2;

public final class ContextDispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public ContextDispatchTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                K9.a((Context) obj);
                return;
            default:
                lk_2.n((lk_2) obj);
                return;
        }
    }
}
