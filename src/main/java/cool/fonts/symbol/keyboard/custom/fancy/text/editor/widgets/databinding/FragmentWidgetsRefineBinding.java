/*
 * Holds typed references to the root LinearLayout of fragment_widgets_refine, two text views, a
 * filters RecyclerView and an AppToolbarCard, each found once by id. inflate inflates detached,
 * adds the root to the parent on request, and hands the root to bind. bind looks each id up with
 * ViewFinder in a fixed order and throws a NullPointerException naming the first missing one, so a
 * binding it returns has all four views. The LinearLayout cast makes any other root type fail with
 * a ClassCastException.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarCard;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_widgets_refine layout: its root and the views with ids that the code uses.
 */
public final class FragmentWidgetsRefineBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvShowResults;

    @NonNull
    public final TextView tvClearFilters;

    @NonNull
    public final RecyclerView filtersList;

    @NonNull
    public final AppToolbarCard appToolbar;

    /**
     * No checks happen here; bind is where a missing view is detected.
     */
    public FragmentWidgetsRefineBinding(@NonNull LinearLayout rootView, TextView tvShowResults, TextView tvClearFilters, RecyclerView filtersList, AppToolbarCard appToolbar) {
        this.rootView = rootView;
        this.tvShowResults = tvShowResults;
        this.tvClearFilters = tvClearFilters;
        this.filtersList = filtersList;
        this.appToolbar = appToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWidgetsRefineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentWidgetsRefineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because true would make inflate return the parent, not the
        // layout's root that bind needs. Attaching is done separately with addView.
        View root = inflater.inflate(R.layout.fragment_widgets_refine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentWidgetsRefineBinding bind(@NonNull View rootView) {
        // Checked in the order tvShowResults, tvClearFilters, filtersList, appToolbar; the first
        // absent id is the one named in the exception.
        TextView tvShowResults = (TextView) ViewFinder.findChildView(R.id.tvShowResults, rootView);
        if (tvShowResults == null) {
            throw missingView(rootView, R.id.tvShowResults);
        }
        TextView tvClearFilters = (TextView) ViewFinder.findChildView(R.id.tvClearFilters, rootView);
        if (tvClearFilters == null) {
            throw missingView(rootView, R.id.tvClearFilters);
        }
        RecyclerView filtersList = (RecyclerView) ViewFinder.findChildView(R.id.filtersList, rootView);
        if (filtersList == null) {
            throw missingView(rootView, R.id.filtersList);
        }
        // A view with this id that is not an AppToolbarCard fails this cast with
        // ClassCastException, not with the missing-view exception.
        AppToolbarCard appToolbar = (AppToolbarCard) ViewFinder.findChildView(R.id.appToolbar, rootView);
        if (appToolbar == null) {
            throw missingView(rootView, R.id.appToolbar);
        }
        // All four views were found; the only check left is that the root is a LinearLayout.
        return new FragmentWidgetsRefineBinding((LinearLayout) rootView, tvShowResults, tvClearFilters, filtersList, appToolbar);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // Only creates the exception for bind to throw. The message uses the full resource name,
        // for example package:id/filtersList, rather than the raw number.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
