/*
 * Defers a single static call chosen by kind: kind 0 casts the target to J2 and any other value
 * casts it to c_2, so the creator must pair kind and target correctly.
 */
package app.runnables;

import com.inmobi.media.J2;
import com.vungle.ads.internal.load.c_2;

public final class ConfigLoadTask implements Runnable {
    public final int kind;
    public final Object target;

    public ConfigLoadTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                J2.a((J2) obj);
                return;
            default:
                c_2.a((c_2) obj);
                return;
        }
    }
}
