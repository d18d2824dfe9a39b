package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the constraint shape icon layout.
 */
public final class ConstraintShapeIconBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView title;

    /**
     * Three child views of different types follow the root. The order still has to match the field
     * order.
     */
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

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
