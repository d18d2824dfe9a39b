/*
 * Builds typed references to the views of the fragment_keyboard_theme_editor_crop_image layout,
 * whose root must be a LinearLayout. Both inflate overloads hand the new tree to bind, which finds
 * two CropLayout views, a back image and a next text by id, and throws a NullPointerException
 * naming the first absent id before casting the root.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.crop_view.CropLayout;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_keyboard_theme_editor_crop_image layout: its root and the views with ids that the code uses.
 */
public final class FragmentKeyboardThemeEditorCropImageBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * imageCropView and cropLayout are both CropLayout but found under separate ids, so bind needs
     * two crop views in the layout.
     */
    @NonNull
    public final CropLayout imageCropView;

    @NonNull
    public final CropLayout cropLayout;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TextView tvNextButton;

    /**
     * No checks; the two CropLayout parameters share a type, so swapping them compiles but binds
     * each field to the other view.
     */
    public FragmentKeyboardThemeEditorCropImageBinding(@NonNull LinearLayout rootView, CropLayout imageCropView, CropLayout cropLayout, AppCompatImageView ivBack, TextView tvNextButton) {
        this.rootView = rootView;
        this.imageCropView = imageCropView;
        this.cropLayout = cropLayout;
        this.ivBack = ivBack;
        this.tvNextButton = tvNextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKeyboardThemeEditorCropImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentKeyboardThemeEditorCropImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; attaching happens by hand
        // below.
        View root = inflater.inflate(R.layout.fragment_keyboard_theme_editor_crop_image, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException at addView.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentKeyboardThemeEditorCropImageBinding bind(@NonNull View rootView) {
        // imageCropView is checked first, so a layout missing both crop ids reports imageCropView.
        CropLayout imageCropView = (CropLayout) ViewFinder.findChildView(R.id.imageCropView, rootView);
        if (imageCropView == null) {
            throw missingView(rootView, R.id.imageCropView);
        }
        CropLayout cropLayout = (CropLayout) ViewFinder.findChildView(R.id.cropLayout, rootView);
        if (cropLayout == null) {
            throw missingView(rootView, R.id.cropLayout);
        }
        AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildView(R.id.ivBack, rootView);
        if (ivBack == null) {
            throw missingView(rootView, R.id.ivBack);
        }
        TextView tvNextButton = (TextView) ViewFinder.findChildView(R.id.tvNextButton, rootView);
        if (tvNextButton == null) {
            throw missingView(rootView, R.id.tvNextButton);
        }
        // The root cast is last, so a non-LinearLayout root throws ClassCastException only after
        // all four lookups pass.
        return new FragmentKeyboardThemeEditorCropImageBinding((LinearLayout) rootView, imageCropView, cropLayout, ivBack, tvNextButton);
    }

    /**
     * The message gives the id as package:id/name text, such as one ending in id/tvNextButton.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
