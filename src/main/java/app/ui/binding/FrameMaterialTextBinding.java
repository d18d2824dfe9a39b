/*
 * Pairs a FrameLayout root with one MaterialTextView title. The constructor stores both, and
 * getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the frame material text layout.
 */
public final class FrameMaterialTextBinding implements LayoutBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Held as a MaterialTextView so callers can use Material text features without a cast.
     */
    @NonNull
    public final MaterialTextView title;

    public FrameMaterialTextBinding(
            @NonNull FrameLayout root,
            @NonNull MaterialTextView title
    ) {
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
