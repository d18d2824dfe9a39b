package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the view_font_color_selector layout: its root and the views with ids that the code uses.
 */
public final class ViewFontColorSelectorBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchCompat colorGroup;

    public ViewFontColorSelectorBinding(@NonNull LinearLayout rootView, SwitchCompat colorGroup) {
        this.rootView = rootView;
        this.colorGroup = colorGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFontColorSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ViewFontColorSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_font_color_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ViewFontColorSelectorBinding bind(@NonNull View rootView) {
        SwitchCompat colorGroup = (SwitchCompat) ViewFinder.findChildView(R.id.colorGroup, rootView);
        if (colorGroup == null) {
            throw missingView(rootView, R.id.colorGroup);
        }
        return new ViewFontColorSelectorBinding((LinearLayout) rootView, colorGroup);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
