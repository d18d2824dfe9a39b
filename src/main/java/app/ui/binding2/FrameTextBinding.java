/*
 * Pairs a frame-layout root with one text view, both set once in the constructor. getRoot returns
 * the frame.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FrameTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView text;

    public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
        this.rootLayout = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
