package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoFrameTextBinding implements ViewBinding {

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final TextView textView;

    /**
     * frame and secondFrame are both FrameLayout. Passing them swapped compiles, but then
     * getRoot returns the inner frame.
     */
    public TwoFrameTextBinding(
        @NonNull FrameLayout frame,
        @NonNull FrameLayout secondFrame,
        @NonNull TextView textView
    ) {
        this.frame = frame;
        this.secondFrame = secondFrame;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return frame;
    }
}
