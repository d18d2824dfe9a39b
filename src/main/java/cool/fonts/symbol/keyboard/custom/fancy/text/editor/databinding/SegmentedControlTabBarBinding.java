/*
 * Wraps the segmented_control_tab_bar tree: a LinearLayout root, a tab title row, an indicator
 * container and the indicator view itself. The inflate overloads create the root and hand it to
 * bind. bind finds the three ids in field order, throws through missingView at the first one
 * absent, and casts the root. The binding keeps no state beyond these final view references.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the segmented_control_tab_bar layout: its root and the views with ids that the code uses.
 */
public final class SegmentedControlTabBarBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout tabTitles;

    @NonNull
    public final LinearLayout segmentedControlIndicator;

    /**
     * Typed as a plain View, so callers get only View members on it; the matching cast in bind is
     * to View and cannot fail.
     */
    @NonNull
    public final View viewIndicator;

    public SegmentedControlTabBarBinding(@NonNull LinearLayout rootView, LinearLayout tabTitles, LinearLayout segmentedControlIndicator, View viewIndicator) {
        this.rootView = rootView;
        this.tabTitles = tabTitles;
        this.segmentedControlIndicator = segmentedControlIndicator;
        this.viewIndicator = viewIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SegmentedControlTabBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with no parent and no attaching; the returned root is detached.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static SegmentedControlTabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout parameters for parent
        // but still return the root itself for bind.
        View root = inflater.inflate(R.layout.segmented_control_tab_bar, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, as addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static SegmentedControlTabBarBinding bind(@NonNull View rootView) {
        LinearLayout tabTitles = (LinearLayout) ViewFinder.findChildView(R.id.tabTitles, rootView);
        if (tabTitles == null) {
            throw missingView(rootView, R.id.tabTitles);
        }
        LinearLayout segmentedControlIndicator = (LinearLayout) ViewFinder.findChildView(R.id.segmentedControlIndicator, rootView);
        if (segmentedControlIndicator == null) {
            throw missingView(rootView, R.id.segmentedControlIndicator);
        }
        // The View cast is a no-op here; only the null check can stop the bind.
        View viewIndicator = (View) ViewFinder.findChildView(R.id.viewIndicator, rootView);
        if (viewIndicator == null) {
            throw missingView(rootView, R.id.viewIndicator);
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new SegmentedControlTabBarBinding((LinearLayout) rootView, tabTitles, segmentedControlIndicator, viewIndicator);
    }

    /**
     * Builds the exception with the id's package:type/entry name from getResourceName, for bind to
     * throw.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
