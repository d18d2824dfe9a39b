package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the view_font_color_selector layout (a merge layout): its parent, which the layout is
 * inflated into (ColorSelectorView), and the colour radio group.
 */
public final class ViewFontColorSelectorBinding implements LayoutBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RadioGroup colorGroup;

    public ViewFontColorSelectorBinding(@NonNull View rootView, @NonNull RadioGroup colorGroup) {
        this.rootView = rootView;
        this.colorGroup = colorGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the merge layout into parent and binds it. */
    @NonNull
    public static ViewFontColorSelectorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_font_color_selector, parent);
        return bind(parent);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ViewFontColorSelectorBinding bind(@NonNull View rootView) {
        RadioGroup colorGroup = (RadioGroup) ViewFinder.findChildView(R.id.colorGroup, rootView);
        if (colorGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.colorGroup));
        }
        return new ViewFontColorSelectorBinding(rootView, colorGroup);
    }
}
