/*
 * Holds a ConstraintLayout root plus a CropLayout, an image preview and a hint TextView, all final
 * and assigned once; getRoot exposes the ConstraintLayout as the tree's top view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.crop_view.CropLayout;

public final class CropBinding implements binding.LayoutBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final CropLayout cropLayout;

    @NonNull public final TextView hintText;

    @NonNull public final ImageView imagePreview;

    /**
     * The constructor takes imagePreview before hintText, the reverse of field order; ImageView
     * and TextView are unrelated types, so swapping them fails to compile.
     */
    public CropBinding(@NonNull ConstraintLayout rootLayout, @NonNull CropLayout cropLayout,
            @NonNull ImageView imagePreview, @NonNull TextView hintText) {
        this.rootLayout = rootLayout;
        this.cropLayout = cropLayout;
        this.imagePreview = imagePreview;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
