/*
 * Defers one of three static calls on a single stored object; run() switches on kind and casts
 * target for the chosen call.
 */
package app.runnables;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.inmobi.media.Ca;
import com.ironsource.ft_2;
import com.ironsource.qg_2;

/**
 * Ejecuta la acción indicada por {@code kind} sobre {@code target}.
 */
public final class ViewTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Ca.a((Ca) target);
                break;

            case 1:
                MaxAdViewImpl.i((MaxAdViewImpl) target);
                break;
            // For kinds other than 0 and 1, the target is cast to qg_2 and passed to a static
            // method of ft_2.
            default:
                ft_2.g((qg_2) target);
                break;
        }
    }
}
