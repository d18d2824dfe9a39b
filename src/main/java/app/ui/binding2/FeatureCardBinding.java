/*
 * Groups a card, a title text and a thumbnail image as final fields. getRoot returns the card
 * itself.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FeatureCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ShapeableImageView thumbnail;

    /**
     * The three parameter types differ, so an out-of-order call is a compile error rather than a
     * silent miswiring.
     */
    public FeatureCardBinding(@NonNull MaterialCardView card, @NonNull AppCompatTextView titleText, @NonNull ShapeableImageView thumbnail) {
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
