/*
 * Binds the fragment_catalog_tabs_container_tab tree: a LinearLayout root, a toolbar container, a
 * toggle button group, a ViewPager2 and a toolbar class from the app's own sdk package. inflate
 * builds the tree and hands it to bind, which looks up each id in order, stops at the first absent
 * one and passes the views to the constructor. The instance only keeps these references.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButtonToggleGroup;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.MainNewToolbarWithCoinsBalance;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_catalog_tabs_container_tab layout: its root and the views with ids that the code uses.
 */
public final class FragmentCatalogTabsContainerTabBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The container and coinsToolbar below are looked up independently under rootView. Binding one
     * does not depend on the other.
     */
    @NonNull
    public final FrameLayout mainToolbarContainer;

    /**
     * MaterialButtonToggleGroup keeps its child buttons' checked states together. With single
     * selection turned on, checking one button unchecks the others.
     */
    @NonNull
    public final MaterialButtonToggleGroup toggleButtonGroup;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The cast in bind needs this id to sit on MainNewToolbarWithCoinsBalance or a subclass of it.
     */
    @NonNull
    public final MainNewToolbarWithCoinsBalance coinsToolbar;

    /**
     * Stores each view reference as passed. Only bind checks for null.
     */
    public FragmentCatalogTabsContainerTabBinding(@NonNull LinearLayout rootView, FrameLayout mainToolbarContainer, MaterialButtonToggleGroup toggleButtonGroup, ViewPager2 viewPager, MainNewToolbarWithCoinsBalance coinsToolbar) {
        this.rootView = rootView;
        this.mainToolbarContainer = mainToolbarContainer;
        this.toggleButtonGroup = toggleButtonGroup;
        this.viewPager = viewPager;
        this.coinsToolbar = coinsToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCatalogTabsContainerTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentCatalogTabsContainerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. If attachToParent is set, addView does it below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_catalog_tabs_container_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentCatalogTabsContainerTabBinding bind(@NonNull View rootView) {
        // A null result passes the cast and is caught by the check. A view of a different class
        // throws ClassCastException. Either failure stops the remaining lookups.
        FrameLayout mainToolbarContainer = (FrameLayout) ViewFinder.findChildView(R.id.mainToolbarContainer, rootView);
        if (mainToolbarContainer == null) {
            throw missingView(rootView, R.id.mainToolbarContainer);
        }
        MaterialButtonToggleGroup toggleButtonGroup = (MaterialButtonToggleGroup) ViewFinder.findChildView(R.id.toggleButtonGroup, rootView);
        if (toggleButtonGroup == null) {
            throw missingView(rootView, R.id.toggleButtonGroup);
        }
        ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildView(R.id.viewPager, rootView);
        if (viewPager == null) {
            throw missingView(rootView, R.id.viewPager);
        }
        MainNewToolbarWithCoinsBalance coinsToolbar = (MainNewToolbarWithCoinsBalance) ViewFinder.findChildView(R.id.coinsToolbar, rootView);
        if (coinsToolbar == null) {
            throw missingView(rootView, R.id.coinsToolbar);
        }
        // The root is cast to LinearLayout only now, so missing children are reported before a
        // wrong root type.
        return new FragmentCatalogTabsContainerTabBinding((LinearLayout) rootView, mainToolbarContainer, toggleButtonGroup, viewPager, coinsToolbar);
    }

    /**
     * Gives the id's resource name in the message. The exception is returned for the caller to
     * throw.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
