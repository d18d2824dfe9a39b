/*
 * Holds a MaterialCardView root with a ShapeableImageView thumbnail and an AppCompatTextView
 * title, each final and set once; getRoot returns the card.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ThumbnailCardBinding implements binding.LayoutBinding {
    @NonNull public final MaterialCardView card;

    @NonNull public final ShapeableImageView thumbnail;

    @NonNull public final AppCompatTextView titleText;

    /**
     * titleText comes before thumbnail here, the reverse of field order; their types are
     * unrelated, so a swapped call fails to compile.
     */
    public ThumbnailCardBinding(@NonNull MaterialCardView card,
            @NonNull AppCompatTextView titleText, @NonNull ShapeableImageView thumbnail) {
        this.card = card;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
}
