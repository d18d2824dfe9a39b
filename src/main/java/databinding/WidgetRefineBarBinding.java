/*
 * Wraps a layout that has its own ConstraintLayout root, so unlike the merged bindings the root is
 * created by inflation. The one-argument inflate leaves the root detached, while the
 * three-argument one can add it to a parent. Both then pass the root to bind, which looks up four
 * views by snake_case ids and throws on the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the widget_refine_bar layout: its root and the views with ids that the code uses.
 */
public final class WidgetRefineBarBinding implements LayoutBinding {
    /**
     * This is the layout's own inflated root, cast in bind, so bind needs a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llRefine;

    @NonNull
    public final RecyclerView rvTypes;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the arguments unchecked; bind is what guarantees each view was found.
     */
    public WidgetRefineBarBinding(@NonNull ConstraintLayout rootView, ImageView ivIcon, LinearLayout llRefine, RecyclerView rvTypes, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llRefine = llRefine;
        this.rvTypes = rvTypes;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetRefineBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes get no LayoutParams from a parent, and
        // the caller must attach the root itself.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static WidgetRefineBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the root's layout attributes
        // become LayoutParams of parent's type while still deferring the add. addView then uses
        // those params.
        View root = inflater.inflate(R.layout.widget_refine_bar, parent, false);
        // attachToParent needs a non-null parent; with null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static WidgetRefineBarBinding bind(@NonNull View rootView) {
        // Checked in the order iv_icon, ll_refine, rv_types, tv_title, so the first missing one is
        // the id named.
        ImageView ivIcon = (ImageView) ViewFinder.findChildView(R.id.iv_icon, rootView);
        if (ivIcon == null) {
            throw missingView(rootView, R.id.iv_icon);
        }
        LinearLayout llRefine = (LinearLayout) ViewFinder.findChildView(R.id.ll_refine, rootView);
        if (llRefine == null) {
            throw missingView(rootView, R.id.ll_refine);
        }
        RecyclerView rvTypes = (RecyclerView) ViewFinder.findChildView(R.id.rv_types, rootView);
        if (rvTypes == null) {
            throw missingView(rootView, R.id.rv_types);
        }
        TextView tvTitle = (TextView) ViewFinder.findChildView(R.id.tv_title, rootView);
        if (tvTitle == null) {
            throw missingView(rootView, R.id.tv_title);
        }
        // All four lookups succeeded; a root that is not a ConstraintLayout fails here with
        // ClassCastException.
        return new WidgetRefineBarBinding((ConstraintLayout) rootView, ivIcon, llRefine, rvTypes, tvTitle);
    }

    /**
     * Returned for callers to throw; the message carries the id's full resource name.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
