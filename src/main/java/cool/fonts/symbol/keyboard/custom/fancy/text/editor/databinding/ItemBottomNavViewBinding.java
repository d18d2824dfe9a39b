/*
 * Gives typed access to the item_bottom_nav_view layout: a LinearLayout root holding an
 * AppCompatImageView with id icon and a TextView with id title. inflate builds the tree and passes
 * its root to bind, which finds both children, throws at the first one absent and otherwise builds
 * an immutable binding.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the item_bottom_nav_view layout: its root and the views with ids that the code uses.
 */
public final class ItemBottomNavViewBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView title;

    /**
     * Stores the arguments unchecked; bind is the path that ensures icon and title are non-null
     * first.
     */
    public ItemBottomNavViewBinding(@NonNull LinearLayout rootView, AppCompatImageView icon, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBottomNavViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the XML root's layout_ attributes have no container to produce params
        // for, so they are dropped.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static ItemBottomNavViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root params for parent while keeping
        // the inflated root as the view passed to bind; a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_bottom_nav_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ItemBottomNavViewBinding bind(@NonNull View rootView) {
        // icon is checked before title, so if both are absent the message names icon only.
        AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildView(R.id.icon, rootView);
        if (icon == null) {
            throw missingView(rootView, R.id.icon);
        }
        TextView title = (TextView) ViewFinder.findChildView(R.id.title, rootView);
        if (title == null) {
            throw missingView(rootView, R.id.title);
        }
        // Throws ClassCastException here if the layout's top element is not a LinearLayout.
        return new ItemBottomNavViewBinding((LinearLayout) rootView, icon, title);
    }

    /**
     * The message carries the full resource name of id, such as one ending in ":id/title".
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
