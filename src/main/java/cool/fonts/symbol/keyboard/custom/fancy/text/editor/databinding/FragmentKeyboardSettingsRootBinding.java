/*
 * Builds typed references to the views of the fragment_keyboard_settings_root layout, whose root
 * must be a ConstraintLayout. Both inflate overloads pass the new tree to bind, which finds seven
 * child views by id in field order and throws a NullPointerException naming the first id it cannot
 * find. Only after all seven succeed is the root cast and the object built, and it only holds the
 * references found at that point.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import com.google.android.material.tabs.TabLayout;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_keyboard_settings_root layout: its root and the views with ids that the code uses.
 */
public final class FragmentKeyboardSettingsRootBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * pager and viewPager are both ViewPager2 but come from separate ids, so bind needs two pagers
     * in the layout and fails if either id is missing.
     */
    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final View toolbarLayout;

    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * No checks; pager and viewPager share a type, as do divider and toolbarLayout, so swapping
     * either pair compiles but binds the fields to the wrong views.
     */
    public FragmentKeyboardSettingsRootBinding(@NonNull ConstraintLayout rootView, View divider, TabLayout tabLayout, Toolbar toolbar, ViewPager2 pager, View toolbarLayout, MaterialButton backButton, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
        this.toolbarLayout = toolbarLayout;
        this.backButton = backButton;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKeyboardSettingsRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentKeyboardSettingsRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.fragment_keyboard_settings_root, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here, and the
            // view is added before bind, so a failed lookup leaves it in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentKeyboardSettingsRootBinding bind(@NonNull View rootView) {
        // divider is checked first and viewPager last, so a layout missing both reports divider.
        View divider = (View) ViewFinder.findChildView(R.id.divider, rootView);
        if (divider == null) {
            throw missingView(rootView, R.id.divider);
        }
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildView(R.id.tabLayout, rootView);
        if (tabLayout == null) {
            throw missingView(rootView, R.id.tabLayout);
        }
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        ViewPager2 pager = (ViewPager2) ViewFinder.findChildView(R.id.pager, rootView);
        if (pager == null) {
            throw missingView(rootView, R.id.pager);
        }
        View toolbarLayout = (View) ViewFinder.findChildView(R.id.toolbarLayout, rootView);
        if (toolbarLayout == null) {
            throw missingView(rootView, R.id.toolbarLayout);
        }
        MaterialButton backButton = (MaterialButton) ViewFinder.findChildView(R.id.backButton, rootView);
        if (backButton == null) {
            throw missingView(rootView, R.id.backButton);
        }
        ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildView(R.id.viewPager, rootView);
        if (viewPager == null) {
            throw missingView(rootView, R.id.viewPager);
        }
        // A root that is not a ConstraintLayout throws ClassCastException here, only after all
        // seven lookups pass.
        return new FragmentKeyboardSettingsRootBinding((ConstraintLayout) rootView, divider, tabLayout, toolbar, pager, toolbarLayout, backButton, viewPager);
    }

    /**
     * getResourceName renders the id as package:id/name text, for example one ending in
     * id/viewPager.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
