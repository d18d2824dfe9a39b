package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the constraint icon layout.
 */
public final class ConstraintIconBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Stores both views without checks. getRoot returns the ConstraintLayout, never the icon.
     */
    public ConstraintIconBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView icon
    ) {
        this.root = root;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
