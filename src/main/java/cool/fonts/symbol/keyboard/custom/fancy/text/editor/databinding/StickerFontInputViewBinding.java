/*
 * Wraps the sticker_font_input_view tree: a WelriViaEditText, a copy-text image, a TextView and
 * two AppCompatEditText fields. The inflate overloads create the root, attach it only on request,
 * and pass it to bind. bind finds the five ids in field order, throws through missingView at the
 * first one absent, and casts the root to ViewGroup. Because ViewGroup is used rather than a
 * concrete layout type, any container class at the layout's root is accepted.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview.WelriViaEditText;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the sticker_font_input_view layout: its root and the views with ids that the code uses.
 */
public final class StickerFontInputViewBinding implements LayoutBinding {
    /**
     * Typed as ViewGroup, so getRoot hands back a container without naming its concrete class.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final WelriViaEditText etStickerText;

    @NonNull
    public final AppCompatImageView ivCopyTextBtn;

    @NonNull
    public final TextView inputField;

    @NonNull
    public final AppCompatEditText stickerEditText;

    @NonNull
    public final AppCompatEditText editText;

    public StickerFontInputViewBinding(@NonNull ViewGroup rootView, WelriViaEditText etStickerText, AppCompatImageView ivCopyTextBtn, TextView inputField, AppCompatEditText stickerEditText, AppCompatEditText editText) {
        this.rootView = rootView;
        this.etStickerText = etStickerText;
        this.ivCopyTextBtn = ivCopyTextBtn;
        this.inputField = inputField;
        this.stickerEditText = stickerEditText;
        this.editText = editText;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static StickerFontInputViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with no parent and no attaching; the returned root is detached.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static StickerFontInputViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns this layout's root, not parent, which is
        // what bind must receive.
        View root = inflater.inflate(R.layout.sticker_font_input_view, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, as addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static StickerFontInputViewBinding bind(@NonNull View rootView) {
        // The first lookup expects a WelriViaEditText; a view of a different class with this id
        // throws ClassCastException rather than the missing-view error.
        WelriViaEditText etStickerText = (WelriViaEditText) ViewFinder.findChildView(R.id.etStickerText, rootView);
        if (etStickerText == null) {
            throw missingView(rootView, R.id.etStickerText);
        }
        AppCompatImageView ivCopyTextBtn = (AppCompatImageView) ViewFinder.findChildView(R.id.ivCopyTextBtn, rootView);
        if (ivCopyTextBtn == null) {
            throw missingView(rootView, R.id.ivCopyTextBtn);
        }
        // inputField is only required to be a TextView, so any TextView subclass with this id
        // passes.
        TextView inputField = (TextView) ViewFinder.findChildView(R.id.inputField, rootView);
        if (inputField == null) {
            throw missingView(rootView, R.id.inputField);
        }
        AppCompatEditText stickerEditText = (AppCompatEditText) ViewFinder.findChildView(R.id.stickerEditText, rootView);
        if (stickerEditText == null) {
            throw missingView(rootView, R.id.stickerEditText);
        }
        // stickerEditText and editText are distinct ids bound to separate fields, even though both
        // are AppCompatEditText.
        AppCompatEditText editText = (AppCompatEditText) ViewFinder.findChildView(R.id.editText, rootView);
        if (editText == null) {
            throw missingView(rootView, R.id.editText);
        }
        // The cast fails only if the root is not a ViewGroup.
        return new StickerFontInputViewBinding((ViewGroup) rootView, etStickerText, ivCopyTextBtn, inputField, stickerEditText, editText);
    }

    /**
     * Returns, for bind to throw, an exception naming the id in package:type/entry form via
     * getResourceName.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
