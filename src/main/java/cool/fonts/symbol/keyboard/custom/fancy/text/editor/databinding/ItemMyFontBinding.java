/*
 * Binds item_my_font, exposing its LinearLayout root, TextViews nameView and previewView, and
 * MaterialButtons buttonEdit and buttonDelete. Only the three-argument inflate exists, so callers
 * pass a parent, or null, and the attach flag. bind performs all four lookups, then one combined
 * null test that throws a fixed message without an id.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the item_my_font layout: its root and the views with ids that the code uses.
 */
public final class ItemMyFontBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView previewView;

    @NonNull
    public final MaterialButton buttonEdit;

    @NonNull
    public final MaterialButton buttonDelete;

    /**
     * Stores the four views unchecked; bind is the path that rejects nulls.
     */
    public ItemMyFontBinding(@NonNull LinearLayout rootView, TextView nameView, TextView previewView, MaterialButton buttonEdit, MaterialButton buttonDelete) {
        this.rootView = rootView;
        this.nameView = nameView;
        this.previewView = previewView;
        this.buttonEdit = buttonEdit;
        this.buttonDelete = buttonDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent requires a non-null parent, since addView is then called on it.
     */
    @NonNull
    public static ItemMyFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated view as the one returned, while parent still
        // shapes its layout params.
        View root = inflater.inflate(R.layout.item_my_font, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyFontBinding bind(@NonNull View rootView) {
        // All four lookups run before any null test, so a view of the wrong class throws
        // ClassCastException at its cast before the test is reached.
        TextView nameView = (TextView) ViewFinder.findChildView(R.id.nameView, rootView);
        TextView previewView = (TextView) ViewFinder.findChildView(R.id.previewView, rootView);
        MaterialButton buttonEdit = (MaterialButton) ViewFinder.findChildView(R.id.buttonEdit, rootView);
        MaterialButton buttonDelete = (MaterialButton) ViewFinder.findChildView(R.id.buttonDelete, rootView);
        // Example: if only buttonDelete is absent, the first three lookups succeed and this test
        // throws the same message as for any other absent view, so the message alone does not tell
        // which id is missing.
        if (nameView == null || previewView == null || buttonEdit == null || buttonDelete == null) {
            throw new NullPointerException("Missing required view in item_my_font");
        }
        // A root that is not a LinearLayout throws ClassCastException here, after the four
        // children passed the check.
        return new ItemMyFontBinding((LinearLayout) rootView, nameView, previewView, buttonEdit, buttonDelete);
    }
}
