/*
 * Binds the fragment_theme_category_items layout: bind looks up five required ids under a
 * LinearLayout root, casts each to its declared class, and stops at the first missing one with a
 * NullPointerException naming it. Either inflate overload feeds a freshly inflated root into bind,
 * and getRoot hands that root back.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarCard;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_theme_category_items layout: its root and the views with ids that the code uses.
 */
public final class FragmentThemeCategoryItemsBinding implements LayoutBinding {
    /**
     * Private and reached through getRoot; bind casts the root to LinearLayout after finding all
     * five children.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvThemes;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Typed as the app's own AppToolbarCard and looked up by its own id, separately from the
     * androidx Toolbar held in toolbar.
     */
    @NonNull
    public final AppToolbarCard appToolbar;

    /**
     * A plain View field; bind checks only that some view has this id, not its class.
     */
    @NonNull
    public final View addScrollSettledListener;

    @NonNull
    public final AppCompatImageView setupImagePreload;

    /**
     * Takes the views as given and checks none of them, so use bind to get an instance whose
     * fields are all non-null.
     */
    public FragmentThemeCategoryItemsBinding(@NonNull LinearLayout rootView, RecyclerView rvThemes, Toolbar toolbar, AppToolbarCard appToolbar, View addScrollSettledListener, AppCompatImageView setupImagePreload) {
        this.rootView = rootView;
        this.rvThemes = rvThemes;
        this.toolbar = toolbar;
        this.appToolbar = appToolbar;
        this.addScrollSettledListener = addScrollSettledListener;
        this.setupImagePreload = setupImagePreload;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThemeCategoryItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentThemeCategoryItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout params; the root is added below
        // only when asked.
        View root = inflater.inflate(R.layout.fragment_theme_category_items, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentThemeCategoryItemsBinding bind(@NonNull View rootView) {
        // A view found under this id that is not a RecyclerView throws ClassCastException, which
        // missingView does not cover.
        RecyclerView rvThemes = (RecyclerView) ViewFinder.findChildView(R.id.rvThemes, rootView);
        if (rvThemes == null) {
            throw missingView(rootView, R.id.rvThemes);
        }
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        AppToolbarCard appToolbar = (AppToolbarCard) ViewFinder.findChildView(R.id.appToolbar, rootView);
        if (appToolbar == null) {
            throw missingView(rootView, R.id.appToolbar);
        }
        // The (View) cast is a no-op, so only the null check matters for this id.
        View addScrollSettledListener = (View) ViewFinder.findChildView(R.id.addScrollSettledListener, rootView);
        if (addScrollSettledListener == null) {
            throw missingView(rootView, R.id.addScrollSettledListener);
        }
        AppCompatImageView setupImagePreload = (AppCompatImageView) ViewFinder.findChildView(R.id.setupImagePreload, rootView);
        if (setupImagePreload == null) {
            throw missingView(rootView, R.id.setupImagePreload);
        }
        // If the root is not a LinearLayout this cast fails, after every child lookup has already
        // succeeded.
        return new FragmentThemeCategoryItemsBinding((LinearLayout) rootView, rvThemes, toolbar, appToolbar, addScrollSettledListener, setupImagePreload);
    }

    /**
     * Built, not thrown, here so each caller can write throw; getResourceName gives the full
     * package:id/entry name and throws Resources.NotFoundException for unknown ids.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
