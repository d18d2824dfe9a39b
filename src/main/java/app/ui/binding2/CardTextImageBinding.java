/*
 * Holds a card, a title text and a thumbnail image passed in together. The card is also the root
 * that getRoot returns.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CardTextImageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ShapeableImageView thumbnail;

    /**
     * Each argument has a different type, so passing them out of order fails to compile instead of
     * binding the wrong view.
     */
    public CardTextImageBinding(@NonNull MaterialCardView card, @NonNull AppCompatTextView titleText, @NonNull ShapeableImageView thumbnail) {
        this.card = card;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.card;
    }
}
