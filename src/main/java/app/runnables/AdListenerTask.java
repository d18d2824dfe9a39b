/*
 * Captures either a string, flag and N4 callback or a flag, MaxAdViewAdListener and MaxAd, and
 * replays them into one static call when run. Each constructor fixes kind, so run later casts the
 * fields back to the types that constructor stored.
 */
package app.runnables;

import com.applovin.impl.fc_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.inmobi.media.N4;
import com.inmobi.media.h2_2;

public final class AdListenerTask implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object target;
    public final Object extra;

    /**
     * Kind 0: run passes the string, the flag and the callback to h2_2.c in that order.
     */
    public AdListenerTask(String str, boolean flag, N4 callback) {
        this.kind = 0;
        this.target = str;
        this.flag = flag;
        this.extra = callback;
    }

    /**
     * Kind 1: run passes the flag first, then the listener and the ad, to fc_2.u.
     */
    public AdListenerTask(boolean flag, MaxAdViewAdListener maxAdViewAdListener, MaxAd maxAd) {
        this.kind = 1;
        this.flag = flag;
        this.target = maxAdViewAdListener;
        this.extra = maxAd;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String str = (String) this.target;
                N4 callback = (N4) this.extra;
                h2_2.c(str, this.flag, callback);
                return;
            default:
                MaxAdViewAdListener maxAdViewAdListener = (MaxAdViewAdListener) this.target;
                MaxAd maxAd = (MaxAd) this.extra;
                fc_2.u(this.flag, maxAdViewAdListener, maxAd);
                return;
        }
    }
}
