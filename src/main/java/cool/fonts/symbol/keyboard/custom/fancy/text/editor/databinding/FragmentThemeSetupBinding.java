/*
 * Binds the fragment_theme_setup layout to seven required views under a LinearLayout root: two
 * ViewPager2 instances, a plain View, a LottieAnimationView, an androidx Toolbar, the app's
 * AppToolbarWithCoinsBalanceCard and a MaterialButtonToggleGroup. inflate builds the tree and
 * optionally attaches it to a parent, then bind finds each id under the root in field order, casts
 * it, and fails on the first missing one. An instance from bind therefore holds every view, and
 * getRoot returns the cast root.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButtonToggleGroup;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarWithCoinsBalanceCard;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_theme_setup layout: its root and the views with ids that the code uses.
 */
public final class FragmentThemeSetupBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * One of two ViewPager2 fields; bind looks it up by R.id.sectionsViewPager, a different id
     * from the one behind viewPager.
     */
    @NonNull
    public final ViewPager2 sectionsViewPager;

    /**
     * Typed as plain View, so any view class at R.id.toolbarLayout passes bind.
     */
    @NonNull
    public final View toolbarLayout;

    @NonNull
    public final LottieAnimationView loader;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Found by its own id, separately from toolbar, and cast to AppToolbarWithCoinsBalanceCard, so
     * another class at R.id.appToolbar throws ClassCastException.
     */
    @NonNull
    public final AppToolbarWithCoinsBalanceCard appToolbar;

    @NonNull
    public final MaterialButtonToggleGroup toggleButtonGroup;

    @NonNull
    public final ViewPager2 viewPager;

    public FragmentThemeSetupBinding(@NonNull LinearLayout rootView, ViewPager2 sectionsViewPager, View toolbarLayout, LottieAnimationView loader, Toolbar toolbar, AppToolbarWithCoinsBalanceCard appToolbar, MaterialButtonToggleGroup toggleButtonGroup, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.sectionsViewPager = sectionsViewPager;
        this.toolbarLayout = toolbarLayout;
        this.loader = loader;
        this.toolbar = toolbar;
        this.appToolbar = appToolbar;
        this.toggleButtonGroup = toggleButtonGroup;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): a detached root with no parent layout params.
     */
    @NonNull
    public static FragmentThemeSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentThemeSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves only for layout params here because attachToRoot is false; attaching is
        // left to the explicit add.
        View root = inflater.inflate(R.layout.fragment_theme_setup, parent, false);
        if (attachToParent) {
            // parent has to be non-null when attachToParent is true, or this throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentThemeSetupBinding bind(@NonNull View rootView) {
        // A null result means the id is absent and is reported by name; any view that is present
        // but of another class fails the cast instead.
        ViewPager2 sectionsViewPager = (ViewPager2) ViewFinder.findChildView(R.id.sectionsViewPager, rootView);
        if (sectionsViewPager == null) {
            throw missingView(rootView, R.id.sectionsViewPager);
        }
        View toolbarLayout = (View) ViewFinder.findChildView(R.id.toolbarLayout, rootView);
        if (toolbarLayout == null) {
            throw missingView(rootView, R.id.toolbarLayout);
        }
        LottieAnimationView loader = (LottieAnimationView) ViewFinder.findChildView(R.id.loader, rootView);
        if (loader == null) {
            throw missingView(rootView, R.id.loader);
        }
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        AppToolbarWithCoinsBalanceCard appToolbar = (AppToolbarWithCoinsBalanceCard) ViewFinder.findChildView(R.id.appToolbar, rootView);
        if (appToolbar == null) {
            throw missingView(rootView, R.id.appToolbar);
        }
        MaterialButtonToggleGroup toggleButtonGroup = (MaterialButtonToggleGroup) ViewFinder.findChildView(R.id.toggleButtonGroup, rootView);
        if (toggleButtonGroup == null) {
            throw missingView(rootView, R.id.toggleButtonGroup);
        }
        ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildView(R.id.viewPager, rootView);
        if (viewPager == null) {
            throw missingView(rootView, R.id.viewPager);
        }
        // The root is cast to LinearLayout last, after all seven lookups succeed.
        return new FragmentThemeSetupBinding((LinearLayout) rootView, sectionsViewPager, toolbarLayout, loader, toolbar, appToolbar, toggleButtonGroup, viewPager);
    }

    /**
     * Returned, not thrown, so every caller writes throw; the message carries the id's
     * package:id/entry name from getResourceName, which throws Resources.NotFoundException if the
     * id is unknown.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
