/*
 * Wraps the views of a merged layout whose parent must be a ConstraintLayout, because that parent
 * becomes the binding's root. inflate adds the layout's views to the given parent, then bind looks
 * up three views by id and casts the root. A missing id throws NullPointerException naming the
 * resource, and a root of another type fails the cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.text.welrivia.WelriViaEditText;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the view_sticker_font_input layout (merged into its parent): its root and the views with ids that the code uses.
 */
public final class ViewStickerFontInputBinding implements LayoutBinding {
    /**
     * Typed as ConstraintLayout because bind casts whatever view it receives, including the parent
     * given to inflate.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton btnClear;

    @NonNull
    public final WelriViaEditText editText;

    @NonNull
    public final AppCompatImageView ivCopyTextBtn;

    /**
     * Stores the arguments unchecked; only bind ensures the three views are non-null.
     */
    public ViewStickerFontInputBinding(@NonNull ConstraintLayout rootView, AppCompatImageButton btnClear, WelriViaEditText editText, AppCompatImageView ivCopyTextBtn) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.editText = editText;
        this.ivCopyTextBtn = ivCopyTextBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds them. */
    @NonNull
    public static ViewStickerFontInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent", before inflation; a merged layout
        // cannot be inflated without one.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches to the non-null parent, so the layout's views become parent's children and are
        // later found under it.
        inflater.inflate(R.layout.view_sticker_font_input, parent);
        return bind(parent);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ViewStickerFontInputBinding bind(@NonNull View rootView) {
        // Checks run in this order, so the first missing id among btnClear, editText and
        // ivCopyTextBtn is the one reported.
        AppCompatImageButton btnClear = (AppCompatImageButton) ViewFinder.findChildView(R.id.btnClear, rootView);
        if (btnClear == null) {
            throw missingView(rootView, R.id.btnClear);
        }
        WelriViaEditText editText = (WelriViaEditText) ViewFinder.findChildView(R.id.editText, rootView);
        if (editText == null) {
            throw missingView(rootView, R.id.editText);
        }
        AppCompatImageView ivCopyTextBtn = (AppCompatImageView) ViewFinder.findChildView(R.id.ivCopyTextBtn, rootView);
        if (ivCopyTextBtn == null) {
            throw missingView(rootView, R.id.ivCopyTextBtn);
        }
        // The root cast comes last, so missing ids are reported before a wrong root type raises
        // ClassCastException.
        return new ViewStickerFontInputBinding((ConstraintLayout) rootView, btnClear, editText, ivCopyTextBtn);
    }

    /**
     * Returned rather than thrown so each call site reads throw missingView(...); the message uses
     * the full resource name of the id.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
