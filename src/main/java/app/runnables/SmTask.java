/*
 * Defers one static call chosen by kind: kind 0 passes the target as a Kotlin Function0 to P.a,
 * and any other kind passes it as an sm_2 to sm_2.e.
 */
package app.runnables;

import com.applovin.impl.sm_2;
import com.inmobi.media.P;

import kotlin.jvm.functions.Function0;

public final class SmTask implements Runnable {
    public final int kind;
    public final Object target;

    public SmTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                P.a((Function0) obj);
                return;
            default:
                sm_2.e((sm_2) obj);
                return;
        }
    }
}
