/*
 * Holds a ConstraintLayout root with a toolbar that shows a coin balance, a RecyclerView, a Lottie
 * animation view, a MaterialCardView and a TextView. Each reference is stored once into a final
 * field, and getRoot returns the ConstraintLayout as the top of the tree.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarWithCoinsBalanceCard;

public final class StoreScreenBinding implements binding.LayoutBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final MaterialCardView balanceCard;

    @NonNull public final LottieAnimationView loadingAnimation;

    @NonNull public final AppToolbarWithCoinsBalanceCard toolbar;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final TextView balanceText;

    /**
     * Argument order differs from field order, with balanceCard and balanceText last; keep callers
     * in this order, as every field is filled purely by position.
     */
    public StoreScreenBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppToolbarWithCoinsBalanceCard toolbar, @NonNull RecyclerView recyclerView,
            @NonNull LottieAnimationView loadingAnimation, @NonNull MaterialCardView balanceCard,
            @NonNull TextView balanceText) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.loadingAnimation = loadingAnimation;
        this.balanceCard = balanceCard;
        this.balanceText = balanceText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
