/*
 * Holds the item_theme_preview views reached by id, a debug name label and the preview image,
 * under a LinearLayout root. Both inflate methods end in bind, which finds each view under the
 * root and throws on the first one missing, so a built binding has no null views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the item_theme_preview layout: its root and the views with ids that the code uses.
 */
public final class ItemThemePreviewBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView debugItemName;

    @NonNull
    public final AppCompatImageView previewImage;

    public ItemThemePreviewBinding(@NonNull LinearLayout rootView, TextView debugItemName, AppCompatImageView previewImage) {
        this.rootView = rootView;
        this.debugItemName = debugItemName;
        this.previewImage = previewImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ItemThemePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; attaching is left to the addView below, so the
        // bound root stays the inflated layout rather than the parent.
        View root = inflater.inflate(R.layout.item_theme_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ItemThemePreviewBinding bind(@NonNull View rootView) {
        // debugItemName is checked before previewImage, so when both are absent the error names
        // debugItemName.
        TextView debugItemName = (TextView) ViewFinder.findChildView(R.id.debugItemName, rootView);
        if (debugItemName == null) {
            throw missingView(rootView, R.id.debugItemName);
        }
        AppCompatImageView previewImage = (AppCompatImageView) ViewFinder.findChildView(R.id.previewImage, rootView);
        if (previewImage == null) {
            throw missingView(rootView, R.id.previewImage);
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ItemThemePreviewBinding((LinearLayout) rootView, debugItemName, previewImage);
    }

    /**
     * Returns the exception for bind to throw; its message carries the id's resource name rather
     * than the raw number.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
