/*
 * Holds the views of a ConstraintLayout-rooted editor screen: a back button, a title TextView, a
 * KeyboardThemeEditorPreview, a TabLayout, an inner ConstraintLayout, a ViewPager2 and a Lottie
 * animation view. Each is final and set once by the constructor, and getRoot returns the outer
 * ConstraintLayout, not contentLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.preview.KeyboardThemeEditorPreview;

public final class ThemeEditorBinding implements binding.LayoutBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull public final TabLayout tabLayout;

    /**
     * A second ConstraintLayout, distinct from rootLayout; only rootLayout is returned as the
     * root.
     */
    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final AppCompatImageButton backButton;

    @NonNull public final KeyboardThemeEditorPreview preview;

    @NonNull public final ViewPager2 pager;

    @NonNull public final TextView titleText;

    /**
     * rootLayout and contentLayout are both ConstraintLayout, so swapping the first and sixth
     * arguments compiles and makes getRoot return the inner layout.
     */
    public ThemeEditorBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageButton backButton, @NonNull TextView titleText,
            @NonNull KeyboardThemeEditorPreview preview, @NonNull TabLayout tabLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull ViewPager2 pager,
            @NonNull LottieAnimationView loadingAnimation) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.preview = preview;
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.pager = pager;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
