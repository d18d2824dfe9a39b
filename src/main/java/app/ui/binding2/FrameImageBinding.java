/*
 * Pairs a frame-layout root with one image view. getRoot returns the frame, and the image is
 * reached through its field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class FrameImageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final FrameLayout rootLayout;

    public FrameImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
        this.rootLayout = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
