package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the item_filter layout: its root and the views with ids that the code uses.
 */
public final class ItemFilterBinding implements LayoutBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvTitle;

    public ItemFilterBinding(@NonNull FrameLayout rootView, ImageView ivSelected, TextView tvTitle) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ItemFilterBinding bind(@NonNull View rootView) {
        ImageView ivSelected = (ImageView) ViewFinder.findChildView(R.id.iv_selected, rootView);
        if (ivSelected == null) {
            throw missingView(rootView, R.id.iv_selected);
        }
        TextView tvTitle = (TextView) ViewFinder.findChildView(R.id.tv_title, rootView);
        if (tvTitle == null) {
            throw missingView(rootView, R.id.tv_title);
        }
        return new ItemFilterBinding((FrameLayout) rootView, ivSelected, tvTitle);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
