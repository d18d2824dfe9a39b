/*
 * Defers one static call chosen by kind, with the stored target cast to the class that branch
 * expects: K1 for 0, AppLovinNativeAdImpl for 1 and lk_2 for any other value.
 */
package app.runnables;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.inmobi.media.K1;
import com.ironsource.lk_2;

public final class NativeAdTask implements Runnable {
    public final int kind;
    public final Object target;

    public NativeAdTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                K1.a((K1) obj);
                return;
            case 1:
                AppLovinNativeAdImpl.b((AppLovinNativeAdImpl) obj);
                return;
            default:
                lk_2.g((lk_2) obj);
                return;
        }
    }
}
