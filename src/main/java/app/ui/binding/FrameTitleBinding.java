/*
 * Pairs a FrameLayout root with a MaterialTextView title. Both are stored as given, and getRoot
 * returns the frame typed as View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the frame title layout.
 */
public final class FrameTitleBinding implements LayoutBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * The only child reference kept. The binding performs no lookup, so the caller must supply the
     * right view.
     */
    @NonNull
    public final MaterialTextView title;

    public FrameTitleBinding(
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
