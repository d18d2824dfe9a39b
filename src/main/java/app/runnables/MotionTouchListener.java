/*
 * Forwards every touch event to N6.a and returns its result as the consumed flag.
 */
package app.runnables;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.N6;

public final class MotionTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View p1, MotionEvent p2) {
        return N6.a(p1, p2);
    }
}
