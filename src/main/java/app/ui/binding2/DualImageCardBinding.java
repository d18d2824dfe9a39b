/*
 * Binds a card root and two shaped image views passed with it. getRoot returns the card.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class DualImageCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ShapeableImageView leftImage;
    @NonNull
    public final ShapeableImageView rightImage;

    /**
     * Both images share a type, so only argument position tells left from right, and a swap
     * compiles without warning.
     */
    public DualImageCardBinding(@NonNull MaterialCardView card, @NonNull ShapeableImageView leftImage, @NonNull ShapeableImageView rightImage) {
        this.card = card;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.card;
    }
}
