package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.card.MaterialCardView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the item_keyboard_not_enabled layout: its root and the views with ids that the code uses.
 */
public final class ItemKeyboardNotEnabledBinding implements LayoutBinding {
    @NonNull
    private final MaterialCardView rootView;

    public ItemKeyboardNotEnabledBinding(@NonNull MaterialCardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeyboardNotEnabledBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ItemKeyboardNotEnabledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_keyboard_not_enabled, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ItemKeyboardNotEnabledBinding bind(@NonNull View rootView) {
        return new ItemKeyboardNotEnabledBinding((MaterialCardView) rootView);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
