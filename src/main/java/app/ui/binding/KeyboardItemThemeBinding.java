/*
 * Inflates or wraps the keyboard_item_theme layout and keeps its ConstraintLayout root, the
 * preview image, the selected-mark image and the tvDebugItemName text. The inflate overloads share
 * one path: inflate without attaching, add the root to the parent when asked, then bind. bind
 * finds the three views in a fixed order through ViewFinder and stops at the first missing one.
 * The exception names that id, so a layout missing both images reports iv_preview.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the keyboard_item_theme layout: its root and the views with ids that the code uses.
 */
public final class KeyboardItemThemeBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivPreview;

    @NonNull
    public final ShapeableImageView ivSelectedIcon;

    @NonNull
    public final TextView tvDebugItemName;

    /**
     * The arguments are not checked here; bind ensures all three are non-null before it calls this
     * constructor.
     */
    public KeyboardItemThemeBinding(@NonNull ConstraintLayout rootView, ShapeableImageView ivPreview, ShapeableImageView ivSelectedIcon, TextView tvDebugItemName) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
        this.ivSelectedIcon = ivSelectedIcon;
        this.tvDebugItemName = tvDebugItemName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static KeyboardItemThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root, even when parent is given, so
        // bind and the cast below see the ConstraintLayout.
        View root = inflater.inflate(R.layout.keyboard_item_theme, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static KeyboardItemThemeBinding bind(@NonNull View rootView) {
        // Each lookup is checked before the next one, so the first missing id decides the message.
        ShapeableImageView ivPreview = (ShapeableImageView) ViewFinder.findChildView(R.id.iv_preview, rootView);
        if (ivPreview == null) {
            throw missingView(rootView, R.id.iv_preview);
        }
        ShapeableImageView ivSelectedIcon = (ShapeableImageView) ViewFinder.findChildView(R.id.iv_selected_icon, rootView);
        if (ivSelectedIcon == null) {
            throw missingView(rootView, R.id.iv_selected_icon);
        }
        // tvDebugItemName is required like the images, so bind throws for a layout that lacks it.
        TextView tvDebugItemName = (TextView) ViewFinder.findChildView(R.id.tvDebugItemName, rootView);
        if (tvDebugItemName == null) {
            throw missingView(rootView, R.id.tvDebugItemName);
        }
        // A root that is not a ConstraintLayout throws ClassCastException here, after all three
        // views were found.
        return new KeyboardItemThemeBinding((ConstraintLayout) rootView, ivPreview, ivSelectedIcon, tvDebugItemName);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // The message carries the full resource name of the missing id, for example its package,
        // type and entry name.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
