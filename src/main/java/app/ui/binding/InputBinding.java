/*
 * Holds fixed references to the views of an input layout: a root frame, a bottom frame, the input
 * view, an ads icon with its ads loading view, and a text input view. The constructor sets each
 * final field once, and getRoot hands back rootView to code written against LayoutBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.ads.AdsLoadingView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.TextInputView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.view.InputView;

import binding.LayoutBinding;

public final class InputBinding implements LayoutBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final ImageView adsIcon;

    @NonNull
    public final AdsLoadingView adsLoading;

    @NonNull
    public final InputView inputView;

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final TextInputView textInput;

    /**
     * Parameter order differs from field order, with inputView and rootFrame coming before
     * adsIcon. rootView, bottomFrame and rootFrame are all FrameLayout, so passing them in each
     * other's slots still compiles.
     */
    public InputBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomFrame, @NonNull InputView inputView, @NonNull FrameLayout rootFrame, @NonNull ImageView adsIcon, @NonNull AdsLoadingView adsLoading, @NonNull TextInputView textInput) {
        this.rootView = rootView;
        this.bottomFrame = bottomFrame;
        this.inputView = inputView;
        this.rootFrame = rootFrame;
        this.adsIcon = adsIcon;
        this.adsLoading = adsLoading;
        this.textInput = textInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns rootView, not rootFrame, because the two are separate fields even though both
        // are FrameLayouts.
        return rootView;
    }

}
