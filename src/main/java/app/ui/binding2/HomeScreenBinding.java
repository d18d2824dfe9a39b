/*
 * Holds a ConstraintLayout root with a toolbar card, a RecyclerView, a ShapeableImageView, a
 * Lottie animation view and a plain View, each stored once into a final field. getRoot returns the
 * ConstraintLayout, while the other fields give typed access to the children without further
 * lookups.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarCard;

public final class HomeScreenBinding implements binding.LayoutBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final AppToolbarCard toolbar;

    /**
     * Typed only as View, so callers get no widget-specific methods here without a cast.
     */
    @NonNull public final View emptyView;

    @NonNull public final LottieAnimationView loadingAnimation;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final ShapeableImageView avatar;

    /**
     * Argument order differs from field order. Because emptyView accepts any View, passing one of
     * the other bound views in its place still compiles, so that slot in particular needs care.
     */
    public HomeScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppToolbarCard toolbar,
            @NonNull RecyclerView recyclerView, @NonNull ShapeableImageView avatar,
            @NonNull LottieAnimationView loadingAnimation, @NonNull View emptyView) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.avatar = avatar;
        this.loadingAnimation = loadingAnimation;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
