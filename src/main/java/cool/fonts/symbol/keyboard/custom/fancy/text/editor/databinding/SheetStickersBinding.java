/*
 * Wraps the sheet_stickers tree under a FrameLayout root: a search field with search, cancel and
 * clear images, a picker image, a Giphy sticker grid, a message text and a divider. The inflate
 * overloads create the root, attach it only on request, and pass it to bind. bind finds the eight
 * ids in field order, throws through missingView at the first one absent, and then casts the root,
 * so a returned binding has every field set.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import com.giphy.sdk.ui.views.GiphyGridView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the sheet_stickers layout: its root and the views with ids that the code uses.
 */
public final class SheetStickersBinding implements LayoutBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatEditText etSearch;

    /**
     * A GiphyGridView from the Giphy SDK; the binding only holds the reference and sets nothing on
     * it.
     */
    @NonNull
    public final GiphyGridView grvStickers;

    @NonNull
    public final AppCompatImageView ivPicker;

    @NonNull
    public final AppCompatImageView ivSearch;

    @NonNull
    public final AppCompatImageView ivSearchCancel;

    @NonNull
    public final AppCompatImageView ivSearchClear;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final View vDivider;

    /**
     * Stores the eight views and the root as given; bind is the usual caller and has already
     * checked each of them for null.
     */
    public SheetStickersBinding(@NonNull FrameLayout rootView, AppCompatEditText etSearch, GiphyGridView grvStickers, AppCompatImageView ivPicker, AppCompatImageView ivSearch, AppCompatImageView ivSearchCancel, AppCompatImageView ivSearchClear, TextView tvMessage, View vDivider) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.grvStickers = grvStickers;
        this.ivPicker = ivPicker;
        this.ivSearch = ivSearch;
        this.ivSearchCancel = ivSearchCancel;
        this.ivSearchClear = ivSearchClear;
        this.tvMessage = tvMessage;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetStickersBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching; the caller must place the
        // returned root.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static SheetStickersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root rather than parent, which
        // is what bind expects.
        View root = inflater.inflate(R.layout.sheet_stickers, parent, false);
        if (attachToParent) {
            // A non-null parent is needed whenever attachToParent is true, since addView is called
            // on it.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static SheetStickersBinding bind(@NonNull View rootView) {
        // Lookups run one by one, each checked at once, so a missing etSearch is reported before
        // the grid is even searched.
        AppCompatEditText etSearch = (AppCompatEditText) ViewFinder.findChildView(R.id.etSearch, rootView);
        if (etSearch == null) {
            throw missingView(rootView, R.id.etSearch);
        }
        // If the view with this id is not a GiphyGridView, the cast throws ClassCastException
        // rather than the missing-view exception.
        GiphyGridView grvStickers = (GiphyGridView) ViewFinder.findChildView(R.id.grvStickers, rootView);
        if (grvStickers == null) {
            throw missingView(rootView, R.id.grvStickers);
        }
        AppCompatImageView ivPicker = (AppCompatImageView) ViewFinder.findChildView(R.id.ivPicker, rootView);
        if (ivPicker == null) {
            throw missingView(rootView, R.id.ivPicker);
        }
        AppCompatImageView ivSearch = (AppCompatImageView) ViewFinder.findChildView(R.id.ivSearch, rootView);
        if (ivSearch == null) {
            throw missingView(rootView, R.id.ivSearch);
        }
        AppCompatImageView ivSearchCancel = (AppCompatImageView) ViewFinder.findChildView(R.id.ivSearchCancel, rootView);
        if (ivSearchCancel == null) {
            throw missingView(rootView, R.id.ivSearchCancel);
        }
        AppCompatImageView ivSearchClear = (AppCompatImageView) ViewFinder.findChildView(R.id.ivSearchClear, rootView);
        if (ivSearchClear == null) {
            throw missingView(rootView, R.id.ivSearchClear);
        }
        TextView tvMessage = (TextView) ViewFinder.findChildView(R.id.tvMessage, rootView);
        if (tvMessage == null) {
            throw missingView(rootView, R.id.tvMessage);
        }
        // vDivider's cast to View cannot fail; only the null check can stop the bind.
        View vDivider = (View) ViewFinder.findChildView(R.id.vDivider, rootView);
        if (vDivider == null) {
            throw missingView(rootView, R.id.vDivider);
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new SheetStickersBinding((FrameLayout) rootView, etSearch, grvStickers, ivPicker, ivSearch, ivSearchCancel, ivSearchClear, tvMessage, vDivider);
    }

    /**
     * Gives the id's package:type/entry name via getResourceName; Resources.NotFoundException is
     * thrown instead if the id is unknown.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
