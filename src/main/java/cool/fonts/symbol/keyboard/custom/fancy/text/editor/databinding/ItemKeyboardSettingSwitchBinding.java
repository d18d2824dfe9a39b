/*
 * Binds item_keyboard_setting_switch, exposing its LinearLayout root, a SwitchCompat with id
 * switcher and a TextView with id switcherName. Both inflate overloads build the tree and delegate
 * to bind. bind finds the two children in order, throws naming the first absent id, and otherwise
 * returns an immutable binding.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the item_keyboard_setting_switch layout: its root and the views with ids that the code uses.
 */
public final class ItemKeyboardSettingSwitchBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as SwitchCompat, so bind's cast fails with ClassCastException if the view with this id
     * is another switch class.
     */
    @NonNull
    public final SwitchCompat switcher;

    @NonNull
    public final TextView switcherName;

    /**
     * Stores the views as given; bind is the path that rules out null.
     */
    public ItemKeyboardSettingSwitchBinding(@NonNull LinearLayout rootView, SwitchCompat switcher, TextView switcherName) {
        this.rootView = rootView;
        this.switcher = switcher;
        this.switcherName = switcherName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeyboardSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the XML root's layout_ attributes are dropped by the inflater.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ItemKeyboardSettingSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the inflated view as the returned one, while
        // parent still supplies fitting layout params.
        View root = inflater.inflate(R.layout.item_keyboard_setting_switch, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ItemKeyboardSettingSwitchBinding bind(@NonNull View rootView) {
        // switcher is checked first, so when both views are absent the message names switcher.
        SwitchCompat switcher = (SwitchCompat) ViewFinder.findChildView(R.id.switcher, rootView);
        if (switcher == null) {
            throw missingView(rootView, R.id.switcher);
        }
        TextView switcherName = (TextView) ViewFinder.findChildView(R.id.switcherName, rootView);
        if (switcherName == null) {
            throw missingView(rootView, R.id.switcherName);
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ItemKeyboardSettingSwitchBinding((LinearLayout) rootView, switcher, switcherName);
    }

    /**
     * Returned rather than thrown so call sites can write throw missingView(...); the text ends in
     * the id's full name, such as ":id/switcherName".
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
