/*
 * Binds the item_refine_filter_item layout, exposing a selected-count text and a title text under
 * a ConstraintLayout root. inflate creates the view tree and passes its root to bind. bind needs
 * both ids to be found before it casts the root and lets the constructor store the references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the item_refine_filter_item layout: its root and the views with ids that the code uses.
 */
public final class ItemRefineFilterItemBinding implements LayoutBinding {
    /**
     * Returned by getRoot; bind casts its argument to ConstraintLayout only after both lookups
     * pass.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvSelectedCount;

    @NonNull
    public final TextView tvTitle;

    /**
     * Holds the three references unchecked, so this public constructor can build a binding that
     * skips bind's lookups and null checks.
     */
    public ItemRefineFilterItemBinding(@NonNull ConstraintLayout rootView, TextView tvSelectedCount, TextView tvTitle) {
        this.rootView = rootView;
        this.tvSelectedCount = tvSelectedCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRefineFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ItemRefineFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params and the layout root comes
        // back; with attachToParent true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.item_refine_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ItemRefineFilterItemBinding bind(@NonNull View rootView) {
        // The field is camelCase but the id is tv_selected_count; if the layout has no view with
        // that id, bind throws naming it and tv_title is never looked up.
        TextView tvSelectedCount = (TextView) ViewFinder.findChildView(R.id.tv_selected_count, rootView);
        if (tvSelectedCount == null) {
            throw missingView(rootView, R.id.tv_selected_count);
        }
        TextView tvTitle = (TextView) ViewFinder.findChildView(R.id.tv_title, rootView);
        if (tvTitle == null) {
            throw missingView(rootView, R.id.tv_title);
        }
        return new ItemRefineFilterItemBinding((ConstraintLayout) rootView, tvSelectedCount, tvTitle);
    }

    /**
     * Returns rather than throws, so the throw sits at each call site in bind; the message carries
     * the id's full resource name, not its int value.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
