/*
 * Wraps an inflated item_select_glyph view tree so callers reach its letter text and glyph view
 * through typed fields instead of repeated lookups. inflate creates the tree and hands it to bind,
 * which looks both views up and builds the holder. bind can also be called on its own with a view
 * created elsewhere.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.view.SvgView;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the item_select_glyph layout: its root and the views with ids that the code uses.
 */
public final class ItemSelectGlyphBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView letterView;

    @NonNull
    public final SvgView glyphView;

    public ItemSelectGlyphBinding(@NonNull LinearLayout rootView, TextView letterView, SvgView glyphView) {
        this.rootView = rootView;
        this.letterView = letterView;
        this.glyphView = glyphView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectGlyphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use parent for the root's layout parameters
        // without adding the root to it; attaching is left to the next step.
        View root = inflater.inflate(R.layout.item_select_glyph, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectGlyphBinding bind(@NonNull View rootView) {
        TextView letterView = (TextView) ViewFinder.findChildView(R.id.letterView, rootView);
        SvgView glyphView = (SvgView) ViewFinder.findChildView(R.id.glyphView, rootView);
        // Both lookups run before this single check, so the message does not say which of the two
        // ids is absent.
        if (letterView == null || glyphView == null) {
            throw new NullPointerException("Missing required view in item_select_glyph");
        }
        // The cast throws ClassCastException when rootView is not a LinearLayout.
        return new ItemSelectGlyphBinding((LinearLayout) rootView, letterView, glyphView);
    }
}
