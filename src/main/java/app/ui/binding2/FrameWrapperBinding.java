/*
 * Wraps one FrameLayout that is both its only bound view and the root returned by getRoot, fixed
 * once the constructor assigns it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameWrapperBinding implements binding.LayoutBinding {
    @NonNull public final FrameLayout frame;

    public FrameWrapperBinding(@NonNull FrameLayout frame) {
        this.frame = frame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return frame;
    }
}
