/*
 * Resolves the new-style themes tab: the theme list, a toolbar container, the toolbar with coin
 * balance, a floating add button and the tab strip, all under a LinearLayout root. inflate
 * inflates the layout and delegates to bind. bind looks up each id in turn and throws a
 * NullPointerException naming the first one it cannot find. The constructed object only stores the
 * references it is given.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarWithCoinsBalance;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_keyboard_themes_tab_new layout: its root and the views with ids that the code uses.
 */
public final class FragmentKeyboardThemesTabNewBinding implements LayoutBinding {
    /**
     * Returned by getRoot as LinearLayout, so callers need no cast; bind casts the inflated root
     * to that class unchecked.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView keyboardThemesList;

    /**
     * Bound as its own required field, separate from mainToolbar; a layout lacking either id fails
     * bind.
     */
    @NonNull
    public final FrameLayout mainToolbarContainer;

    @NonNull
    public final AppToolbarWithCoinsBalance mainToolbar;

    @NonNull
    public final FloatingActionButton addKeyboardThemeFab;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Stores the non-root arguments without null checks; instances from bind have every field
     * non-null.
     */
    public FragmentKeyboardThemesTabNewBinding(@NonNull LinearLayout rootView, RecyclerView keyboardThemesList, FrameLayout mainToolbarContainer, AppToolbarWithCoinsBalance mainToolbar, FloatingActionButton addKeyboardThemeFab, TabLayout tabLayout) {
        this.rootView = rootView;
        this.keyboardThemesList = keyboardThemesList;
        this.mainToolbarContainer = mainToolbarContainer;
        this.mainToolbar = mainToolbar;
        this.addKeyboardThemeFab = addKeyboardThemeFab;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKeyboardThemesTabNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so parent is never dereferenced on this path.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentKeyboardThemesTabNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root, so bind does not search
        // parent's tree.
        View root = inflater.inflate(R.layout.fragment_keyboard_themes_tab_new, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentKeyboardThemesTabNewBinding bind(@NonNull View rootView) {
        // Lookup order is keyboardThemesList, mainToolbarContainer, mainToolbar,
        // addKeyboardThemeFab, tabLayout. Only the first absent id appears in the message.
        RecyclerView keyboardThemesList = (RecyclerView) ViewFinder.findChildView(R.id.keyboardThemesList, rootView);
        if (keyboardThemesList == null) {
            throw missingView(rootView, R.id.keyboardThemesList);
        }
        FrameLayout mainToolbarContainer = (FrameLayout) ViewFinder.findChildView(R.id.mainToolbarContainer, rootView);
        if (mainToolbarContainer == null) {
            throw missingView(rootView, R.id.mainToolbarContainer);
        }
        // Must be an AppToolbarWithCoinsBalance, or the cast throws ClassCastException.
        AppToolbarWithCoinsBalance mainToolbar = (AppToolbarWithCoinsBalance) ViewFinder.findChildView(R.id.mainToolbar, rootView);
        if (mainToolbar == null) {
            throw missingView(rootView, R.id.mainToolbar);
        }
        FloatingActionButton addKeyboardThemeFab = (FloatingActionButton) ViewFinder.findChildView(R.id.addKeyboardThemeFab, rootView);
        if (addKeyboardThemeFab == null) {
            throw missingView(rootView, R.id.addKeyboardThemeFab);
        }
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildView(R.id.tabLayout, rootView);
        if (tabLayout == null) {
            throw missingView(rootView, R.id.tabLayout);
        }
        // Reached only after all five checks pass; the root cast can still throw
        // ClassCastException.
        return new FragmentKeyboardThemesTabNewBinding((LinearLayout) rootView, keyboardThemesList, mainToolbarContainer, mainToolbar, addKeyboardThemeFab, tabLayout);
    }

    /**
     * Built with the resource name so the message is readable. Returned instead of thrown so call
     * sites end with throw.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
