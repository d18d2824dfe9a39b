/*
 * Binds a constraint-layout row with an image, a progress bar, and title and subtitle texts.
 * getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * The progress bar comes between the image and the texts. Title and subtitle are both
     * AppCompatTextView, so swapping just those two still compiles and fills the wrong view.
     */
    public ProgressItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull ProgressBar progress, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootLayout = rootView;
        this.image = image;
        this.progress = progress;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
