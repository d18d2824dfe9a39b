/*
 * Holds an ads loading view, the same type InputBinding keeps as adsLoading, together with its
 * close button, and getRoot returns that loading view as a plain View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.ads.AdsLoadingView;

import binding.LayoutBinding;

public final class AdsLoadingBinding implements LayoutBinding {

    @NonNull
    public final AdsLoadingView rootView;

    @NonNull
    public final ImageView adsCloseBtn;

    public AdsLoadingBinding(@NonNull AdsLoadingView rootView, @NonNull ImageView adsCloseBtn) {
        this.rootView = rootView;
        this.adsCloseBtn = adsCloseBtn;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Callers needing AdsLoadingView methods read rootView rather than casting this result.
        return rootView;
    }

}
