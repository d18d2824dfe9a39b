/*
 * Binds the fragment_cartoon_select_toonify tree: a LinearLayout root, a Toolbar and four option
 * containers. inflate creates the tree and passes it to bind, which looks up each id through
 * ViewFinder, stops at the first one missing and builds the instance. The object holds only these
 * references and looks nothing up again.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_cartoon_select_toonify layout: its root and the views with ids that the code uses.
 */
public final class FragmentCartoonSelectToonifyBinding implements LayoutBinding {
    /**
     * The root is a LinearLayout, so bind's final cast fails for a layout whose top view is of
     * another class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar lytToolbar;

    /**
     * All four options are bound as FrameLayout containers. Each id must sit on a FrameLayout or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout lytEmojify;

    @NonNull
    public final FrameLayout lytZombify;

    @NonNull
    public final FrameLayout lytToonify;

    @NonNull
    public final FrameLayout lytToonifyPlus;

    /**
     * No argument is checked here. Code that skips bind must pass non-null views itself.
     */
    public FragmentCartoonSelectToonifyBinding(@NonNull LinearLayout rootView, Toolbar lytToolbar, FrameLayout lytEmojify, FrameLayout lytZombify, FrameLayout lytToonify, FrameLayout lytToonifyPlus) {
        this.rootView = rootView;
        this.lytToolbar = lytToolbar;
        this.lytEmojify = lytEmojify;
        this.lytZombify = lytZombify;
        this.lytToonify = lytToonify;
        this.lytToonifyPlus = lytToonifyPlus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCartoonSelectToonifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentCartoonSelectToonifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is this layout's root, not the parent.
        View root = inflater.inflate(R.layout.fragment_cartoon_select_toonify, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentCartoonSelectToonifyBinding bind(@NonNull View rootView) {
        // Because casting null is legal, a missing id reaches the null check and is reported by
        // name. A view of the wrong class fails earlier with ClassCastException. Lookups stop at
        // the first failure.
        Toolbar lytToolbar = (Toolbar) ViewFinder.findChildView(R.id.lytToolbar, rootView);
        if (lytToolbar == null) {
            throw missingView(rootView, R.id.lytToolbar);
        }
        FrameLayout lytEmojify = (FrameLayout) ViewFinder.findChildView(R.id.lytEmojify, rootView);
        if (lytEmojify == null) {
            throw missingView(rootView, R.id.lytEmojify);
        }
        FrameLayout lytZombify = (FrameLayout) ViewFinder.findChildView(R.id.lytZombify, rootView);
        if (lytZombify == null) {
            throw missingView(rootView, R.id.lytZombify);
        }
        FrameLayout lytToonify = (FrameLayout) ViewFinder.findChildView(R.id.lytToonify, rootView);
        if (lytToonify == null) {
            throw missingView(rootView, R.id.lytToonify);
        }
        FrameLayout lytToonifyPlus = (FrameLayout) ViewFinder.findChildView(R.id.lytToonifyPlus, rootView);
        if (lytToonifyPlus == null) {
            throw missingView(rootView, R.id.lytToonifyPlus);
        }
        // A wrong root type is detected only here, after all the children have been found.
        return new FragmentCartoonSelectToonifyBinding((LinearLayout) rootView, lytToolbar, lytEmojify, lytZombify, lytToonify, lytToonifyPlus);
    }

    /**
     * Resolves the integer id to its package:type/entry name for the message. The caller throws
     * the returned exception.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
