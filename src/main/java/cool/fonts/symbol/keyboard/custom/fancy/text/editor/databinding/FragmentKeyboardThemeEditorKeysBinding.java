/*
 * Gives typed, final references to the root and seven child views of the key editor layout, so
 * callers read fields instead of repeating id lookups. A caller gets an instance from inflate,
 * which inflates the layout and passes its root to bind, or calls bind directly on a root that is
 * already inflated. bind checks each id in a fixed order and stops at the first absent one with a
 * NullPointerException, so an instance built by bind holds no null child.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.color_selector.KeyboardThemeColorSelectorView;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_keyboard_theme_editor_keys layout: its root and the views with ids that the code uses.
 */
public final class FragmentKeyboardThemeEditorKeysBinding implements LayoutBinding {
    /**
     * Exposed only through getRoot. bind casts the root to LinearLayout without checking, so a
     * layout whose top element is another class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View applySavedTextColor;

    @NonNull
    public final View applySavedKeyboardColor;

    @NonNull
    public final SeekBar sbBgBrightness;

    @NonNull
    public final SeekBar sbKeyBgTransparency;

    @NonNull
    public final KeyboardThemeColorSelectorView selectorKeyboardColor;

    @NonNull
    public final KeyboardThemeColorSelectorView selectorTextColor;

    @NonNull
    public final RecyclerView rvKeyShapePresets;

    /**
     * Only rootView is annotated. The other arguments are stored without checks, so only bind
     * guarantees they are non-null.
     */
    public FragmentKeyboardThemeEditorKeysBinding(@NonNull LinearLayout rootView, View applySavedTextColor, View applySavedKeyboardColor, SeekBar sbBgBrightness, SeekBar sbKeyBgTransparency, KeyboardThemeColorSelectorView selectorKeyboardColor, KeyboardThemeColorSelectorView selectorTextColor, RecyclerView rvKeyShapePresets) {
        this.rootView = rootView;
        this.applySavedTextColor = applySavedTextColor;
        this.applySavedKeyboardColor = applySavedKeyboardColor;
        this.sbBgBrightness = sbBgBrightness;
        this.sbKeyBgTransparency = sbKeyBgTransparency;
        this.selectorKeyboardColor = selectorKeyboardColor;
        this.selectorTextColor = selectorTextColor;
        this.rvKeyShapePresets = rvKeyShapePresets;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKeyboardThemeEditorKeysBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives LayoutInflater no container to build layout params from, so the
        // root's layout_ attributes are dropped. Passing false keeps parent.addView from being
        // reached with that null.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentKeyboardThemeEditorKeysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching. LayoutInflater would otherwise return
        // parent instead of the layout root, and bind would search the wrong tree. parent is still
        // passed so fitting layout params are created.
        View root = inflater.inflate(R.layout.fragment_keyboard_theme_editor_keys, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentKeyboardThemeEditorKeysBinding bind(@NonNull View rootView) {
        // Each lookup has its own null check, so the message names the first missing id in this
        // order: the two apply views, the two seek bars, the two color selectors, then
        // rvKeyShapePresets. A found view of the wrong class fails its cast with
        // ClassCastException.
        View applySavedTextColor = (View) ViewFinder.findChildView(R.id.applySavedTextColor, rootView);
        if (applySavedTextColor == null) {
            throw missingView(rootView, R.id.applySavedTextColor);
        }
        View applySavedKeyboardColor = (View) ViewFinder.findChildView(R.id.applySavedKeyboardColor, rootView);
        if (applySavedKeyboardColor == null) {
            throw missingView(rootView, R.id.applySavedKeyboardColor);
        }
        SeekBar sbBgBrightness = (SeekBar) ViewFinder.findChildView(R.id.sbBgBrightness, rootView);
        if (sbBgBrightness == null) {
            throw missingView(rootView, R.id.sbBgBrightness);
        }
        SeekBar sbKeyBgTransparency = (SeekBar) ViewFinder.findChildView(R.id.sbKeyBgTransparency, rootView);
        if (sbKeyBgTransparency == null) {
            throw missingView(rootView, R.id.sbKeyBgTransparency);
        }
        KeyboardThemeColorSelectorView selectorKeyboardColor = (KeyboardThemeColorSelectorView) ViewFinder.findChildView(R.id.selectorKeyboardColor, rootView);
        if (selectorKeyboardColor == null) {
            throw missingView(rootView, R.id.selectorKeyboardColor);
        }
        KeyboardThemeColorSelectorView selectorTextColor = (KeyboardThemeColorSelectorView) ViewFinder.findChildView(R.id.selectorTextColor, rootView);
        if (selectorTextColor == null) {
            throw missingView(rootView, R.id.selectorTextColor);
        }
        RecyclerView rvKeyShapePresets = (RecyclerView) ViewFinder.findChildView(R.id.rvKeyShapePresets, rootView);
        if (rvKeyShapePresets == null) {
            throw missingView(rootView, R.id.rvKeyShapePresets);
        }
        return new FragmentKeyboardThemeEditorKeysBinding((LinearLayout) rootView, applySavedTextColor, applySavedKeyboardColor, sbBgBrightness, sbKeyBgTransparency, selectorKeyboardColor, selectorTextColor, rvKeyShapePresets);
    }

    /**
     * The exception is returned rather than thrown, so call sites can write throw missingView(...)
     * and the compiler treats the branch as ended.
     */
    private static NullPointerException missingView(View rootView, int id) {
        // getResourceName turns the numeric id into a readable resource name. It throws
        // Resources.NotFoundException if these resources do not know the id.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
