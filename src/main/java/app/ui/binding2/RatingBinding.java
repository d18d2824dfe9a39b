/*
 * Holds a frame-layout root with a rating bar, and title and subtitle texts. getRoot returns the
 * frame.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

public final class RatingBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The title must come before the subtitle. Both are AppCompatTextView, so a swap compiles and
     * binds each text to the other's field.
     */
    public RatingBinding(@NonNull FrameLayout rootView, @NonNull AppCompatRatingBar ratingBar, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootLayout = rootView;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
