/*
 * Gathers the twelve views of one screen layout: a toolbar with a coins balance, tabs, a list, an
 * animation, three cards, a floating action button, a guideline and two containers. The
 * constructor only stores the references it is given. getRoot returns the outer ConstraintLayout,
 * so one binding object gives access to every named child.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.MainNewToolbarWithCoinsBalance;

public final class MainBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ExtendedFloatingActionButton fab;

    @NonNull
    public final MaterialCardView cardSettings;

    @NonNull
    public final MaterialCardView cardTheme;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialCardView cardPro;

    /**
     * A ConstraintLayout Guideline is a helper that other views use as a constraint anchor, and it
     * draws nothing itself.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MainNewToolbarWithCoinsBalance toolbar;

    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * cardSettings, cardTheme and cardPro share one type, as do rootView and contentLayout, so an
     * argument passed in the wrong slot still compiles and silently ends up in the wrong field.
     */
    public MainBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ExtendedFloatingActionButton fab,
        @NonNull MaterialCardView cardSettings,
        @NonNull MaterialCardView cardTheme,
        @NonNull ConstraintLayout contentLayout,
        @NonNull MaterialCardView cardPro,
        @NonNull Guideline guideline,
        @NonNull LottieAnimationView animation,
        @NonNull RecyclerView recyclerView,
        @NonNull MainNewToolbarWithCoinsBalance toolbar,
        @NonNull LinearLayout linearContainer,
        @NonNull TabLayout tabLayout
    ) {
        this.rootView = rootView;
        this.fab = fab;
        this.cardSettings = cardSettings;
        this.cardTheme = cardTheme;
        this.contentLayout = contentLayout;
        this.cardPro = cardPro;
        this.guideline = guideline;
        this.animation = animation;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.linearContainer = linearContainer;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the first argument, not contentLayout, even though both are ConstraintLayout.
        return rootView;
    }
}
