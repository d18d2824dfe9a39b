package stickerbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the item_welri_via layout: its root and the views with ids that the code uses.
 */
public final class ItemWelriViaBinding implements LayoutBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final TextView tvNameCategory;

    public ItemWelriViaBinding(@NonNull FrameLayout rootView, FrameLayout layout, TextView tvNameCategory) {
        this.rootView = rootView;
        this.layout = layout;
        this.tvNameCategory = tvNameCategory;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWelriViaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ItemWelriViaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_welri_via, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ItemWelriViaBinding bind(@NonNull View rootView) {
        FrameLayout layout = (FrameLayout) ViewFinder.findChildView(R.id.layout, rootView);
        if (layout == null) {
            throw missingView(rootView, R.id.layout);
        }
        TextView tvNameCategory = (TextView) ViewFinder.findChildView(R.id.tv_name_category, rootView);
        if (tvNameCategory == null) {
            throw missingView(rootView, R.id.tv_name_category);
        }
        return new ItemWelriViaBinding((FrameLayout) rootView, layout, tvNameCategory);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
