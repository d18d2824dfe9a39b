/*
 * Binds the item_keyboard_setting_languages layout, exposing its LinearLayout root, a TextView
 * with id name and an AppCompatImageView with id chevron. Either inflate overload creates the tree
 * and calls bind. bind resolves name and then chevron, throws a NullPointerException naming the
 * first missing id, and otherwise builds a binding whose fields never change.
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

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the item_keyboard_setting_languages layout: its root and the views with ids that the code uses.
 */
public final class ItemKeyboardSettingLanguagesBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final AppCompatImageView chevron;

    /**
     * Stores views without checking them; only bind guarantees they are non-null.
     */
    public ItemKeyboardSettingLanguagesBinding(@NonNull LinearLayout rootView, TextView name, AppCompatImageView chevron) {
        this.rootView = rootView;
        this.name = name;
        this.chevron = chevron;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeyboardSettingLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent means the XML root's layout_ attributes are dropped, since no container can
        // turn them into params.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ItemKeyboardSettingLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned root is the inflated view; parent, if given,
        // still supplies matching layout params.
        View root = inflater.inflate(R.layout.item_keyboard_setting_languages, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ItemKeyboardSettingLanguagesBinding bind(@NonNull View rootView) {
        // The same R.id.name and R.id.chevron constants are also read by
        // ItemKeyboardSettingLatinLayoutBinding. If both views are absent, only name is reported,
        // since it is checked first.
        TextView name = (TextView) ViewFinder.findChildView(R.id.name, rootView);
        if (name == null) {
            throw missingView(rootView, R.id.name);
        }
        AppCompatImageView chevron = (AppCompatImageView) ViewFinder.findChildView(R.id.chevron, rootView);
        if (chevron == null) {
            throw missingView(rootView, R.id.chevron);
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new ItemKeyboardSettingLanguagesBinding((LinearLayout) rootView, name, chevron);
    }

    /**
     * Builds, but does not throw, the exception, so callers write throw missingView(...) and the
     * compiler sees the branch end.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
