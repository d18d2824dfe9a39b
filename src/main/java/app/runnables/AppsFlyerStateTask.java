/*
 * Defers a one-argument static call chosen by kind, casting the stored target to the type that
 * branch expects.
 */
package app.runnables;

import com.appsflyer.internal.AFa1uSDK;
import com.appsflyer.internal.AFd1zSDK;
import com.inmobi.media.y1_2;

public final class AppsFlyerStateTask implements Runnable {
    public final int kind;
    public final Object target;

    public AppsFlyerStateTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                y1_2.f((y1_2) obj);
                return;
            // Any nonzero kind lands here, and the target must be an AFd1zSDK, not an AFa1uSDK,
            // though the method is on AFa1uSDK.
            default:
                AFa1uSDK.i((AFd1zSDK) obj);
                return;
        }
    }
}
