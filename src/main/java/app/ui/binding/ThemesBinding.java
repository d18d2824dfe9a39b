/*
 * Holds the themes panel's views: a KeyboardThemesView root, a Lottie progress animation and a
 * RecyclerView list of themes. The constructor sets each field once, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.KeyboardThemesView;

import binding.LayoutBinding;

/**
 * ltaProgress is a LottieAnimationView from com.airbnb.lottie. KeyboardBinding uses a
 * DotLottieAnimation instead, a separate class.
 */
public final class ThemesBinding implements LayoutBinding {

    /**
     * Same type as KeyboardBinding.keyboardThemes, and reading this field gives the concrete type
     * that getRoot hides behind View.
     */
    @NonNull
    public final KeyboardThemesView rootView;

    @NonNull
    public final LottieAnimationView ltaProgress;

    @NonNull
    public final RecyclerView themesList;

    public ThemesBinding(@NonNull KeyboardThemesView rootView, @NonNull LottieAnimationView ltaProgress, @NonNull RecyclerView themesList) {
        this.rootView = rootView;
        this.ltaProgress = ltaProgress;
        this.themesList = themesList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
