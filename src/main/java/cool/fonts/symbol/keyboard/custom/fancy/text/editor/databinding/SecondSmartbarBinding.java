/*
 * Wraps the second_smartbar tree, a LinearLayout holding a TabLayout and a share image. inflate
 * creates the root, adds it to parent only when asked, and passes it to bind. bind finds the two
 * ids in order and throws through missingView at the first one absent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.tabs.TabLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the second_smartbar layout: its root and the views with ids that the code uses.
 */
public final class SecondSmartbarBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatImageView quickActionShare;

    public SecondSmartbarBinding(@NonNull LinearLayout rootView, TabLayout tabLayout, AppCompatImageView quickActionShare) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.quickActionShare = quickActionShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecondSmartbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with no parent and no attaching, so the caller must place the returned root.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static SecondSmartbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root, with layout parameters
        // taken from parent when one is given.
        View root = inflater.inflate(R.layout.second_smartbar, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static SecondSmartbarBinding bind(@NonNull View rootView) {
        // The tab strip is found before the share image, so if both are missing the message names
        // tabLayout.
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildView(R.id.tabLayout, rootView);
        if (tabLayout == null) {
            throw missingView(rootView, R.id.tabLayout);
        }
        AppCompatImageView quickActionShare = (AppCompatImageView) ViewFinder.findChildView(R.id.quickActionShare, rootView);
        if (quickActionShare == null) {
            throw missingView(rootView, R.id.quickActionShare);
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new SecondSmartbarBinding((LinearLayout) rootView, tabLayout, quickActionShare);
    }

    /**
     * Returns an exception naming the id in package:type/entry form via getResourceName.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
