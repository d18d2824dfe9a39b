/*
 * Gives typed access to the search bar layout: an IntoImeEditText field and two AppCompatImageView
 * icons under a LinearLayout root. inflate creates the views and passes the root to bind, which
 * finds all three ids or throws; the binding then only holds the references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.core.IntoImeEditText;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the giphy_search_bar layout: its root and the views with ids that the code uses.
 */
public final class GiphySearchBarBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as IntoImeEditText, so bind's cast fails if the layout declares a plain EditText under
     * etSearch.
     */
    @NonNull
    public final IntoImeEditText etSearch;

    @NonNull
    public final AppCompatImageView clearView;

    @NonNull
    public final AppCompatImageView ivSearch;

    /**
     * Stores the views unchecked; bindings made through bind always have all three.
     */
    public GiphySearchBarBinding(@NonNull LinearLayout rootView, IntoImeEditText etSearch, AppCompatImageView clearView, AppCompatImageView ivSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.clearView = clearView;
        this.ivSearch = ivSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiphySearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's XML layout params are ignored and nothing is attached.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static GiphySearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by the addView below, not by inflate, so a given parent only
        // shapes layout params here.
        View root = inflater.inflate(R.layout.giphy_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static GiphySearchBarBinding bind(@NonNull View rootView) {
        IntoImeEditText etSearch = (IntoImeEditText) ViewFinder.findChildView(R.id.etSearch, rootView);
        if (etSearch == null) {
            throw missingView(rootView, R.id.etSearch);
        }
        AppCompatImageView clearView = (AppCompatImageView) ViewFinder.findChildView(R.id.clearView, rootView);
        if (clearView == null) {
            throw missingView(rootView, R.id.clearView);
        }
        AppCompatImageView ivSearch = (AppCompatImageView) ViewFinder.findChildView(R.id.ivSearch, rootView);
        if (ivSearch == null) {
            throw missingView(rootView, R.id.ivSearch);
        }
        // The LinearLayout cast assumes rootView is this layout's root; another root class throws
        // ClassCastException here.
        return new GiphySearchBarBinding((LinearLayout) rootView, etSearch, clearView, ivSearch);
    }

    /**
     * The exception is returned so bind can throw it in one expression; its message names the id's
     * full resource name.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
