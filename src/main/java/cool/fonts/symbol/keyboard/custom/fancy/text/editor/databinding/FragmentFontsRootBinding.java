/*
 * Binds a layout that holds a pager, a tab strip and an included toolbar, wrapping the toolbar in
 * its own binding object. inflate leads to bind, which checks the two direct children first and
 * then hands the toolbar's subtree to the nested binding. A missing id at this level stops the
 * work before the nested binding is ever created.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_fonts_root layout: its root and the views with ids that the code uses.
 */
public final class FragmentFontsRootBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewFontsRootToolbarBinding toolbar;

    /**
     * The toolbar argument is a whole binding rather than a view; callers reach its views through
     * it.
     */
    public FragmentFontsRootBinding(@NonNull LinearLayout rootView, ViewPager2 viewPager, TabLayout tabLayout, ViewFontsRootToolbarBinding toolbar) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFontsRootBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not applied to any container.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentFontsRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_fonts_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentFontsRootBinding bind(@NonNull View rootView) {
        ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildView(R.id.viewPager, rootView);
        if (viewPager == null) {
            throw missingView(rootView, R.id.viewPager);
        }
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildView(R.id.tabLayout, rootView);
        if (tabLayout == null) {
            throw missingView(rootView, R.id.tabLayout);
        }
        // Kept as a plain View because its only use is as the root for the nested binding.
        View toolbarView = ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbarView == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        // ViewFontsRootToolbarBinding.bind does its own lookups, and any exception it throws
        // passes straight out of this method with no wrapping.
        ViewFontsRootToolbarBinding toolbar = ViewFontsRootToolbarBinding.bind(toolbarView);
        // The outer root is cast only after the nested bind has returned.
        return new FragmentFontsRootBinding((LinearLayout) rootView, viewPager, tabLayout, toolbar);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
