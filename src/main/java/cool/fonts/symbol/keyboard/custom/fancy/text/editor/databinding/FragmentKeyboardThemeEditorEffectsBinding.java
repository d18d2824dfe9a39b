package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_keyboard_theme_editor_effects layout: its root and the views with ids that the code uses.
 */
public final class FragmentKeyboardThemeEditorEffectsBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvEffects;

    public FragmentKeyboardThemeEditorEffectsBinding(@NonNull LinearLayout rootView, RecyclerView rvEffects) {
        this.rootView = rootView;
        this.rvEffects = rvEffects;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKeyboardThemeEditorEffectsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentKeyboardThemeEditorEffectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_keyboard_theme_editor_effects, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentKeyboardThemeEditorEffectsBinding bind(@NonNull View rootView) {
        RecyclerView rvEffects = (RecyclerView) ViewFinder.findChildView(R.id.rvEffects, rootView);
        if (rvEffects == null) {
            throw missingView(rootView, R.id.rvEffects);
        }
        return new FragmentKeyboardThemeEditorEffectsBinding((LinearLayout) rootView, rvEffects);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
