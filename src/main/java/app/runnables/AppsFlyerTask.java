/*
 * Defers a one-argument static call chosen by kind; kind 0 and every other value each cast the
 * stored target to a different class.
 */
package app.runnables;

import com.appsflyer.internal.AFa1uSDK;
import com.inmobi.media.y1_2;

public final class AppsFlyerTask implements Runnable {
    public final int kind;
    public final Object target;

    public AppsFlyerTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                y1_2.d((y1_2) obj);
                return;
            // Reached by any kind but 0, with the target cast to AFa1uSDK.
            default:
                AFa1uSDK.h((AFa1uSDK) obj);
                return;
        }
    }
}
