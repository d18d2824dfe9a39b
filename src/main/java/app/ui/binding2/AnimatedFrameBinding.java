/*
 * Holds final references to a frame, two images and a Lottie animation view, set once by the
 * constructor; getRoot returns the frame as the top of the bound tree.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedFrameBinding implements binding.LayoutBinding {
    @NonNull public final FrameLayout frame;

    @NonNull public final ImageView firstImage;

    @NonNull public final ImageView secondImage;

    @NonNull public final LottieAnimationView animation;

    /**
     * firstImage and secondImage share a type, so passing them in swapped order still compiles and
     * binds each field to the other view.
     */
    public AnimatedFrameBinding(@NonNull FrameLayout frame, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull LottieAnimationView animation) {
        this.frame = frame;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.animation = animation;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return frame;
    }
}
