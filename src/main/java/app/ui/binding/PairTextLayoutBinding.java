/*
 * Holds a GlobeLanguageHintView as root together with two text views, each stored in a final
 * field, and exposes the root through LayoutBinding's getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.hint.functions.GlobeLanguageHintView;

import binding.LayoutBinding;

public final class PairTextLayoutBinding implements LayoutBinding {

    @NonNull
    public final GlobeLanguageHintView rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * firstText and secondText share a type, so swapping the arguments compiles but binds the
     * texts the wrong way round.
     */
    public PairTextLayoutBinding(@NonNull GlobeLanguageHintView rootView, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
