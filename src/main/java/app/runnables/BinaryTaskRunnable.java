/*
 * Holds a selector and two objects so that one of two static calls can run later; run() reads kind
 * once and casts target and argument to that call's types.
 */
package app.runnables;

import com.applovin.impl.fc_2;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.inmobi.media.Rc;
import com.inmobi.media.l7_2;

/**
 * Ejecuta la acción indicada por {@code kind} con {@code target} y {@code argument}.
 */
public final class BinaryTaskRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public BinaryTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                l7_2.a((l7_2) target, (Rc) argument);
                break;

            // Every kind except 0 runs here, so argument must then be a String or null, since any
            // other type fails the cast.
            default:
                fc_2.J((AppLovinBidTokenCollectionListener) target, (String) argument);
                break;
        }
    }
}
