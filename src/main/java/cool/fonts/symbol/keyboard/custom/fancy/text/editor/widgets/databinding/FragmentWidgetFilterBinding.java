/*
 * Holds typed references to the root LinearLayout of fragment_widget_filter and to a filters
 * RecyclerView, a text view, a plain Toolbar and an AppToolbarWithCoinsBalance, all found by id.
 * Construction goes through inflate, which always inflates detached, then adds the root to the
 * parent if attachToParent is set, then calls bind. bind finds every view with ViewFinder under
 * the root and stops at the first absent id with a NullPointerException naming it. The root is
 * cast to LinearLayout, so a root of any other type throws ClassCastException.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarWithCoinsBalance;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_widget_filter layout: its root and the views with ids that the code uses.
 */
public final class FragmentWidgetFilterBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView filtersList;

    @NonNull
    public final AppToolbarWithCoinsBalance appToolbar;

    @NonNull
    public final TextView tvShowResults;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the views as given, without null checks; bind is the path that ensures each one is
     * present.
     */
    public FragmentWidgetFilterBinding(@NonNull LinearLayout rootView, RecyclerView filtersList, AppToolbarWithCoinsBalance appToolbar, TextView tvShowResults, Toolbar toolbar) {
        this.rootView = rootView;
        this.filtersList = filtersList;
        this.appToolbar = appToolbar;
        this.tvShowResults = tvShowResults;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWidgetFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given layout params by a
        // parent.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentWidgetFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot set to true would return the parent rather than the layout
        // root, which bind expects. So the layout is inflated detached and, when asked, added to
        // the parent afterwards.
        View root = inflater.inflate(R.layout.fragment_widget_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentWidgetFilterBinding bind(@NonNull View rootView) {
        // Lookups run in the order filtersList, appToolbar, tvShowResults, toolbar, and the first
        // id that is missing is the one reported.
        RecyclerView filtersList = (RecyclerView) ViewFinder.findChildView(R.id.filtersList, rootView);
        if (filtersList == null) {
            throw missingView(rootView, R.id.filtersList);
        }
        // The cast to the custom toolbar class fails with ClassCastException if the view with this
        // id has another type.
        AppToolbarWithCoinsBalance appToolbar = (AppToolbarWithCoinsBalance) ViewFinder.findChildView(R.id.appToolbar, rootView);
        if (appToolbar == null) {
            throw missingView(rootView, R.id.appToolbar);
        }
        TextView tvShowResults = (TextView) ViewFinder.findChildView(R.id.tvShowResults, rootView);
        if (tvShowResults == null) {
            throw missingView(rootView, R.id.tvShowResults);
        }
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        // Reaching here means all four lookups found a view; only the root's type is still
        // unchecked, by this cast.
        return new FragmentWidgetFilterBinding((LinearLayout) rootView, filtersList, appToolbar, tvShowResults, toolbar);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // Builds, but does not throw, the exception; bind throws it, and the message carries the
        // full resource name, such as package:id/toolbar.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
