/*
 * Holds a FrameLayout root with two ImageViews, all final and set once; getRoot returns the frame.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class TwoImageFrameBinding implements binding.LayoutBinding {
    @NonNull public final FrameLayout frame;

    @NonNull public final ImageView firstImage;

    @NonNull public final ImageView secondImage;

    /**
     * firstImage and secondImage share a type, so a swapped call compiles and binds each field to
     * the other view.
     */
    public TwoImageFrameBinding(@NonNull FrameLayout frame, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage) {
        this.frame = frame;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return frame;
    }
}
