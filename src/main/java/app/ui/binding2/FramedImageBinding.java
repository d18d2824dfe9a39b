/*
 * Pairs a FrameLayout root with one ImageView; both references are final, and getRoot returns the
 * frame so callers can place the whole tree.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class FramedImageBinding implements binding.LayoutBinding {
    @NonNull public final FrameLayout frame;

    @NonNull public final ImageView image;

    public FramedImageBinding(@NonNull FrameLayout frame, @NonNull ImageView image) {
        this.frame = frame;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return frame;
    }
}
