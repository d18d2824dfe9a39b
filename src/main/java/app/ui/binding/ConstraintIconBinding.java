/*
 * Inflates the item_keyboard_theme_default layout and binds its ConstraintLayout root and the
 * selected-icon image. inflate creates the view detached and adds it to the parent only when asked
 * and a parent exists. It then looks up the icon and fails with an exception naming the missing
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the constraint ivSelectedIcon layout.
 */
public final class ConstraintIconBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivSelectedIcon;

    /**
     * Stores both views without checks. getRoot returns the ConstraintLayout, never the ivSelectedIcon.
     */
    public ConstraintIconBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView ivSelectedIcon
    ) {
        this.root = root;
        this.ivSelectedIcon = ivSelectedIcon;
    }

    /** Inflates the item_keyboard_theme_default layout and binds its views. */
    @NonNull
    public static ConstraintIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which the cast to ConstraintLayout below relies on. The parent still supplies
        // the layout parameters.
        View root = inflater.inflate(R.layout.item_keyboard_theme_default, parent, false);
        // When attachToParent is true but parent is null, the view stays detached without any
        // error.
        if (attachToParent && parent != null) parent.addView(root);
        AppCompatImageView ivSelectedIcon = ViewBindings.findChildViewById(root, R.id.ivSelectedIcon);
        if (ivSelectedIcon == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ivSelectedIcon));
        return new ConstraintIconBinding((ConstraintLayout) root, ivSelectedIcon);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
