/*
 * Defers one of three static calls that each take three objects; the constructor stores them with
 * a selector, and run() casts them to the chosen call's parameter types.
 */
package app.runnables;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.applovin.impl.sdk.j_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.inmobi.media.N7;
import com.inmobi.media.T7;
import com.ironsource.dq_2;
import com.ironsource.nk_2$a;
import com.ironsource.ta_2;
import com.unity3d.mediation.LevelPlayInitListener;

/**
 * Ejecuta la acción indicada por {@code kind} con tres objetos.
 */
public final class ImageLoadRunnable implements Runnable {
    public final Object argument;
    public final Object extra;
    public final int kind;
    public final Object target;

    /**
     * The selector is the last constructor parameter, unlike the two-object runnables, where it
     * comes first.
     */
    public ImageLoadRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                N7.a((N7) target, (T7) argument, (ViewGroup) extra);
                break;

            case 1:
                ImageViewUtils.h((j_2) target, (Bitmap) argument, (ImageView) extra);
                break;

            // Every kind other than 0 and 1 lands here, with target cast to LevelPlayInitListener.
            default:
                nk_2$a.c((LevelPlayInitListener) target, (ta_2) argument, (dq_2) extra);
                break;
        }
    }
}
