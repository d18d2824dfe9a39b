/*
 * Inflates the item_keyboard_theme_explore layout and binds its ConstraintLayout root, a shapeable
 * image, an icon and a title. inflate first inflates the layout detached, then attaches it to a
 * non-null parent if requested. It then looks up image, icon and title in that order, and each
 * missing view fails with a NullPointerException that names its resource ID.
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

import com.google.android.material.imageview.ShapeableImageView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the constraint shape icon layout.
 */
public final class ConstraintShapeIconBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Found under R.id.image. If a view of another class sits there, the assignment to this
     * ShapeableImageView variable fails with ClassCastException.
     */
    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView title;

    public ConstraintShapeIconBinding(
            @NonNull ConstraintLayout root,
            @NonNull ShapeableImageView image,
            @NonNull AppCompatImageView icon,
            @NonNull TextView title
    ) {
        this.root = root;
        this.image = image;
        this.icon = icon;
        this.title = title;
    }

    /** Inflates the item_keyboard_theme_explore layout and binds its views. */
    @NonNull
    public static ConstraintShapeIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_keyboard_theme_explore, parent, false);
        // addView runs before any lookup, so a missing view leaves the root attached to parent
        // when the exception escapes.
        if (attachToParent && parent != null) parent.addView(root);
        ShapeableImageView image = ViewBindings.findChildViewById(root, R.id.image);
        if (image == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.image));
        AppCompatImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
        if (icon == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.icon));
        TextView title = ViewBindings.findChildViewById(root, R.id.title);
        if (title == null) throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.title));
        // Construction happens only after all three lookups succeed, so a binding made on this
        // path never holds a null view.
        return new ConstraintShapeIconBinding((ConstraintLayout) root, image, icon, title);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
