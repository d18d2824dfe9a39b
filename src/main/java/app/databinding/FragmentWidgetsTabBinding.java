/*
 * Holds the inflated fragment_widgets_tab views. inflate builds the layout and hands it to bind,
 * which looks up the list and the tab bar under the root and throws if either is absent, so
 * callers get either a full binding or an exception. The root is cast to LinearLayout, so the
 * layout's top view must be one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_widgets_tab layout: its root and the views with ids that the code uses.
 */
public final class FragmentWidgetsTabBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView widgetsList;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Stores the views as given without checking them; bind is the path that rules out nulls.
     */
    public FragmentWidgetsTabBinding(@NonNull LinearLayout rootView, RecyclerView widgetsList, TabLayout tabLayout) {
        this.rootView = rootView;
        this.widgetsList = widgetsList;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWidgetsTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater does not apply the root's XML layout params.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentWidgetsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so parent must not be null when
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.fragment_widgets_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentWidgetsTabBinding bind(@NonNull View rootView) {
        // Lookups run in field order; the first null throws at once, so only that id is reported.
        RecyclerView widgetsList = (RecyclerView) ViewFinder.findChildView(R.id.widgetsList, rootView);
        if (widgetsList == null) {
            throw missingView(rootView, R.id.widgetsList);
        }
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildView(R.id.tabLayout, rootView);
        if (tabLayout == null) {
            throw missingView(rootView, R.id.tabLayout);
        }
        // A root of another type than LinearLayout makes this cast throw ClassCastException.
        return new FragmentWidgetsTabBinding((LinearLayout) rootView, widgetsList, tabLayout);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // getResourceName puts the id's resource name in the message instead of its raw number.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
