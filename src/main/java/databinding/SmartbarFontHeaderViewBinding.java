/*
 * Binds the smartbar_font_header_view layout, whose views are added straight into a
 * caller-supplied container rather than under a root of their own. inflate adds the layout's views
 * to parent and then binds parent itself, so getRoot returns the caller's container. bind resolves
 * seven ids in a fixed order and throws at the first one not found, then stores the references.
 * There is no parent-less inflate overload, since the views need a container to be added to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the smartbar_font_header_view layout (merged into its parent): its root and the views with ids that the code uses.
 */
public final class SmartbarFontHeaderViewBinding implements LayoutBinding {
    /**
     * Typed as plain View with no cast in bind, because the root is whatever container the caller
     * passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvDefaultFont;

    @NonNull
    public final RecyclerView rvFontList;

    @NonNull
    public final RecyclerView rvFontCategories;

    @NonNull
    public final AppCompatImageView btnExpandFonts;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    @NonNull
    public final View rightDivider;

    /**
     * Accepts any View as root and stores every reference unchecked.
     */
    public SmartbarFontHeaderViewBinding(@NonNull View rootView, TextView tvDefaultFont, RecyclerView rvFontList, RecyclerView rvFontCategories, AppCompatImageView btnExpandFonts, TextView title, View divider, View rightDivider) {
        this.rootView = rootView;
        this.tvDefaultFont = tvDefaultFont;
        this.rvFontList = rvFontList;
        this.rvFontCategories = rvFontCategories;
        this.btnExpandFonts = btnExpandFonts;
        this.title = title;
        this.divider = divider;
        this.rightDivider = rightDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds them. */
    @NonNull
    public static SmartbarFontHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull mark is not enforced at run time, so this explicit check fails fast with a
        // message naming parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches because parent is non-null, so the layout's views
        // become parent's children; its return value is parent itself and is not needed.
        inflater.inflate(R.layout.smartbar_font_header_view, parent);
        // Binding starts from parent, so lookups run under a container that may also hold children
        // it had before this call.
        return bind(parent);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static SmartbarFontHeaderViewBinding bind(@NonNull View rootView) {
        // Checks run in field order and stop at the first absent id; if tvDefaultFont is missing,
        // none of the other six ids is looked up.
        TextView tvDefaultFont = (TextView) ViewFinder.findChildView(R.id.tvDefaultFont, rootView);
        if (tvDefaultFont == null) {
            throw missingView(rootView, R.id.tvDefaultFont);
        }
        RecyclerView rvFontList = (RecyclerView) ViewFinder.findChildView(R.id.rvFontList, rootView);
        if (rvFontList == null) {
            throw missingView(rootView, R.id.rvFontList);
        }
        RecyclerView rvFontCategories = (RecyclerView) ViewFinder.findChildView(R.id.rvFontCategories, rootView);
        if (rvFontCategories == null) {
            throw missingView(rootView, R.id.rvFontCategories);
        }
        AppCompatImageView btnExpandFonts = (AppCompatImageView) ViewFinder.findChildView(R.id.btnExpandFonts, rootView);
        if (btnExpandFonts == null) {
            throw missingView(rootView, R.id.btnExpandFonts);
        }
        TextView title = (TextView) ViewFinder.findChildView(R.id.title, rootView);
        if (title == null) {
            throw missingView(rootView, R.id.title);
        }
        // divider and rightDivider only need to be some View, so only a missing id, not a narrower
        // class, can fail these two lookups.
        View divider = (View) ViewFinder.findChildView(R.id.divider, rootView);
        if (divider == null) {
            throw missingView(rootView, R.id.divider);
        }
        View rightDivider = (View) ViewFinder.findChildView(R.id.rightDivider, rootView);
        if (rightDivider == null) {
            throw missingView(rootView, R.id.rightDivider);
        }
        // rootView is passed uncast, unlike bindings whose roots must be a specific layout class.
        return new SmartbarFontHeaderViewBinding(rootView, tvDefaultFont, rvFontList, rvFontCategories, btnExpandFonts, title, divider, rightDivider);
    }

    /**
     * Builds the exception for bind to throw; getResourceName supplies the id's full name for the
     * message.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
