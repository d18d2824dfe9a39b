/*
 * Binds item_keyboard_theme_editor_effect_preset, a LinearLayout root holding two
 * AppCompatImageViews with ids ivPreset and ivSelected. inflate builds the tree and passes its
 * root to bind. bind finds ivPreset and then ivSelected, throws a NullPointerException naming the
 * first missing id, and otherwise builds a binding whose fields are final.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the item_keyboard_theme_editor_effect_preset layout: its root and the views with ids that the code uses.
 */
public final class ItemKeyboardThemeEditorEffectPresetBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both image fields are AppCompatImageView; bind's casts throw ClassCastException if the views
     * with these ids have another class.
     */
    @NonNull
    public final AppCompatImageView ivPreset;

    @NonNull
    public final AppCompatImageView ivSelected;

    /**
     * Takes the views bind found, in the same order, without checking them.
     */
    public ItemKeyboardThemeEditorEffectPresetBinding(@NonNull LinearLayout rootView, AppCompatImageView ivPreset, AppCompatImageView ivSelected) {
        this.rootView = rootView;
        this.ivPreset = ivPreset;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeyboardThemeEditorEffectPresetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML root's layout_ attributes cannot become params and are dropped.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ItemKeyboardThemeEditorEffectPresetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated view is returned; a given parent still supplies
        // its layout params, and a true attachToParent needs that parent to be non-null.
        View root = inflater.inflate(R.layout.item_keyboard_theme_editor_effect_preset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ItemKeyboardThemeEditorEffectPresetBinding bind(@NonNull View rootView) {
        // ivPreset is looked up before ivSelected, so if both are missing the message names
        // ivPreset.
        AppCompatImageView ivPreset = (AppCompatImageView) ViewFinder.findChildView(R.id.ivPreset, rootView);
        if (ivPreset == null) {
            throw missingView(rootView, R.id.ivPreset);
        }
        AppCompatImageView ivSelected = (AppCompatImageView) ViewFinder.findChildView(R.id.ivSelected, rootView);
        if (ivSelected == null) {
            throw missingView(rootView, R.id.ivSelected);
        }
        // Reached only after both children were found; the root cast throws ClassCastException for
        // a non-LinearLayout root.
        return new ItemKeyboardThemeEditorEffectPresetBinding((LinearLayout) rootView, ivPreset, ivSelected);
    }

    /**
     * The message carries the full resource name, e.g. one ending in ":id/ivSelected".
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
