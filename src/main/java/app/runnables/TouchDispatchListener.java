/*
 * Touch listener that routes each event by kind: kind 0 goes to x3_2.c and any other kind to
 * AndroidWebViewContainer.a. The listener returns that call's result as the consumed flag.
 */
package app.runnables;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.x3_2;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;

public final class TouchDispatchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchDispatchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return x3_2.c((x3_2) obj, view, motionEvent);
            default:
                return AndroidWebViewContainer.a((AndroidWebViewContainer) obj, view, motionEvent);
        }
    }
}
