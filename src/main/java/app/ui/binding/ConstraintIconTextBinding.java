/*
 * Inflates the item_keyboard_theme_real layout and binds its root, two icon images and a debug
 * name text. inflate creates the view detached and attaches it to the parent only when asked and a
 * parent is given. It then looks up firstIcon, ivSelectedIcon and tvDebugItemName in that order.
 * The first missing one throws a NullPointerException naming its resource ID, so later views are
 * not searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the constraint icon text layout.
 */
public final class ConstraintIconTextBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView ivSelectedIcon;

    /**
     * Looked up under R.id.tvDebugItemName and required like the others, so a layout without it
     * fails inflation.
     */
    @NonNull
    public final TextView tvDebugItemName;

    /**
     * The firstIcon and ivSelectedIcon are both AppCompatImageViews, so swapped arguments still
     * compile and bind the wrong icon.
     */
    public ConstraintIconTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView firstIcon,
            @NonNull AppCompatImageView ivSelectedIcon,
            @NonNull TextView tvDebugItemName
    ) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.ivSelectedIcon = ivSelectedIcon;
        this.tvDebugItemName = tvDebugItemName;
    }

    /** Inflates the item_keyboard_theme_real layout and binds its views. */
    @NonNull
    public static ConstraintIconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false here and applied by hand on the next line. The
        // returned view is therefore always the layout root and can be cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.item_keyboard_theme_real, parent, false);
        // Attaching happens before the lookups, so if a required view is missing, the root is
        // already in the parent when the exception is thrown.
        if (attachToParent && parent != null) parent.addView(root);
        AppCompatImageView firstIcon = ViewBindings.findChildViewById(root, R.id.firstIcon);
        if (firstIcon == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.firstIcon));
        AppCompatImageView ivSelectedIcon = ViewBindings.findChildViewById(root, R.id.ivSelectedIcon);
        if (ivSelectedIcon == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ivSelectedIcon));
        TextView tvDebugItemName = ViewBindings.findChildViewById(root, R.id.tvDebugItemName);
        if (tvDebugItemName == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tvDebugItemName));
        // The cast throws ClassCastException if the layout's top element is not a
        // ConstraintLayout.
        return new ConstraintIconTextBinding((ConstraintLayout) root, firstIcon, ivSelectedIcon, tvDebugItemName);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
