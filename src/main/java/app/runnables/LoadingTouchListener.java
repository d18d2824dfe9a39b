/*
 * Touch listener whose behaviour is chosen by kind: kind 0 defers to x3_2.d and returns its
 * result, and any other kind runs a Function0 on release.
 */
package app.runnables;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.x3_2;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.ads.AdsLoadingView;

import kotlin.jvm.functions.Function0;

public final class LoadingTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public LoadingTouchListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return x3_2.d((x3_2) obj, view, motionEvent);
            default:
                Function0 function = (Function0) obj;
                int stable = AdsLoadingView.stable;
                // 1 is MotionEvent.ACTION_UP
                if (motionEvent.getAction() == 1) {
                    // The callback runs only for the up action. True is still returned for every
                    // event, so this listener consumes down and move events too.
                    function.invoke();
                }
                return true;
        }
    }
}
