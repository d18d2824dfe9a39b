/*
 * Defers one of two calls on a single stored object: either a static call that takes a Context, or
 * an instance method on the target.
 */
package app.runnables;

import android.content.Context;

import com.appsflyer.internal.AFd1nSDK;
import com.inmobi.media.yc_2;

/**
 * Ejecuta la acción indicada por {@code kind} sobre {@code target}.
 */
public final class ContextTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ContextTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                yc_2.d((Context) target);
                break;

            // Any kind but 0 calls an instance method, so a null target here throws
            // NullPointerException.
            default:
                ((AFd1nSDK) target).AFAdRevenueData();
                break;
        }
    }
}
