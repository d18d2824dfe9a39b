/*
 * Keeps references to the views of a paged screen: a toolbar with a coins balance, an animation, a
 * ViewPager2 and a MaterialButtonToggleGroup, all under a ConstraintLayout root. The constructor
 * only stores the five views. getRoot returns the root layout, and callers use the fields to
 * connect the pager and the toggle group.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButtonToggleGroup;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarWithCoinsBalanceCard;

public final class ViewPagerToggleBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppToolbarWithCoinsBalanceCard toolbar;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    public ViewPagerToggleBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppToolbarWithCoinsBalanceCard toolbar,
        @NonNull LottieAnimationView animation,
        @NonNull ViewPager2 viewPager,
        @NonNull MaterialButtonToggleGroup toggleGroup
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.animation = animation;
        this.viewPager = viewPager;
        this.toggleGroup = toggleGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout, not the pager.
        return rootView;
    }
}
