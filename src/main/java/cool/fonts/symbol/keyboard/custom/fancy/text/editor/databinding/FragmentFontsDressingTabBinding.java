/*
 * Binds the fragment_fonts_dressing_tab tree, including a nested binding for the included input
 * layout. inflate creates the tree and calls bind. bind resolves each id in order, builds
 * LayoutFontsDressingInputBinding from the view found under inputLayout, and passes everything to
 * the constructor. The first missing id stops the process with an exception naming it. The
 * instance holds only references.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarWithCoinsBalance;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_fonts_dressing_tab layout: its root and the views with ids that the code uses.
 */
public final class FragmentFontsDressingTabBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView fontsList;

    /**
     * This is a nested binding built from the view with id inputLayout, not a view. The raw view
     * is not kept in a field of its own.
     */
    @NonNull
    public final LayoutFontsDressingInputBinding inputLayout;

    /**
     * Bound as a plain View, like fontInputLayout, so any view class under these ids passes the
     * cast.
     */
    @NonNull
    public final View searchBar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so one call
     * here toggles a whole set of input views.
     */
    @NonNull
    public final Group inputLayoutGroup;

    @NonNull
    public final View fontInputLayout;

    @NonNull
    public final AppToolbarWithCoinsBalance mainToolbar;

    /**
     * Takes the already-built nested binding rather than a view. No argument is checked here.
     */
    public FragmentFontsDressingTabBinding(@NonNull ConstraintLayout rootView, RecyclerView fontsList, LayoutFontsDressingInputBinding inputLayout, View searchBar, Toolbar toolbar, Group inputLayoutGroup, View fontInputLayout, AppToolbarWithCoinsBalance mainToolbar) {
        this.rootView = rootView;
        this.fontsList = fontsList;
        this.inputLayout = inputLayout;
        this.searchBar = searchBar;
        this.toolbar = toolbar;
        this.inputLayoutGroup = inputLayoutGroup;
        this.fontInputLayout = fontInputLayout;
        this.mainToolbar = mainToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFontsDressingTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentFontsDressingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only uses the parent for layout params. Attaching, and the
        // NullPointerException on a null parent with attachToParent set, come from addView below.
        View root = inflater.inflate(R.layout.fragment_fonts_dressing_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentFontsDressingTabBinding bind(@NonNull View rootView) {
        // A missing id passes the cast as null and is reported by name. A view of the wrong class
        // throws ClassCastException first.
        RecyclerView fontsList = (RecyclerView) ViewFinder.findChildView(R.id.fontsList, rootView);
        if (fontsList == null) {
            throw missingView(rootView, R.id.fontsList);
        }
        View inputLayout = (View) ViewFinder.findChildView(R.id.inputLayout, rootView);
        if (inputLayout == null) {
            throw missingView(rootView, R.id.inputLayout);
        }
        // Runs only after the null check, so LayoutFontsDressingInputBinding.bind never receives
        // null. It also runs before the remaining lookups, so anything it throws surfaces before a
        // missing searchBar, toolbar or later id is reported.
        LayoutFontsDressingInputBinding binding_inputLayout = LayoutFontsDressingInputBinding.bind(inputLayout);
        View searchBar = (View) ViewFinder.findChildView(R.id.searchBar, rootView);
        if (searchBar == null) {
            throw missingView(rootView, R.id.searchBar);
        }
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        Group inputLayoutGroup = (Group) ViewFinder.findChildView(R.id.inputLayoutGroup, rootView);
        if (inputLayoutGroup == null) {
            throw missingView(rootView, R.id.inputLayoutGroup);
        }
        View fontInputLayout = (View) ViewFinder.findChildView(R.id.fontInputLayout, rootView);
        if (fontInputLayout == null) {
            throw missingView(rootView, R.id.fontInputLayout);
        }
        AppToolbarWithCoinsBalance mainToolbar = (AppToolbarWithCoinsBalance) ViewFinder.findChildView(R.id.mainToolbar, rootView);
        if (mainToolbar == null) {
            throw missingView(rootView, R.id.mainToolbar);
        }
        // The root is cast last. A root that is not a ConstraintLayout throws ClassCastException
        // only after every child, including the nested binding, has been resolved.
        return new FragmentFontsDressingTabBinding((ConstraintLayout) rootView, fontsList, binding_inputLayout, searchBar, toolbar, inputLayoutGroup, fontInputLayout, mainToolbar);
    }

    /**
     * Names the id by its resource entry in the message. The exception is returned so the call
     * site can throw it.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
