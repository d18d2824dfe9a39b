/*
 * Holds a ConstraintLayout root with two shapeable images and a title. The constructor stores the
 * views it is given, and getRoot returns the root. There is no inflate or bind method here, so
 * callers must find the views themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import viewbinding.LayoutBinding;

/**
 * Layout binding for the constraint shape two icon layout.
 */
public final class ConstraintShapeTwoIconBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * firstImage and secondImage share a type, so swapped constructor arguments compile and bind
     * each image under the other's name.
     */
    @NonNull
    public final ShapeableImageView firstImage;

    @NonNull
    public final ShapeableImageView secondImage;

    @NonNull
    public final TextView title;

    public ConstraintShapeTwoIconBinding(
            @NonNull ConstraintLayout root,
            @NonNull ShapeableImageView firstImage,
            @NonNull ShapeableImageView secondImage,
            @NonNull TextView title
    ) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
