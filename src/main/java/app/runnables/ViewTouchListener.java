/*
 * Forwards every touch event to wa.a and reports its boolean result back to the view.
 */
package app.runnables;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.wa;

public final class ViewTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View p1, MotionEvent p2) {
        return wa.a(p1, p2);
    }
}
