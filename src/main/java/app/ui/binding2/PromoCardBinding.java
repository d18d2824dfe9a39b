/*
 * Holds the views of a constraint-layout block: three material cards, a Lottie animation, a
 * thumbnail, a shaped icon image, and title and subtitle texts. getRoot returns the root; every
 * other view is reached only through its final field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class PromoCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final MaterialCardView badgeCard;
    @NonNull
    public final ShapeableImageView iconImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialCardView secondCard;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final AppCompatImageView thumbImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MaterialCardView topCard;

    /**
     * Position matters here. After the root, the three cards come first, third and seventh, and
     * the subtitle comes fourth while the title comes last. Same-typed arguments swapped among
     * themselves still compile.
     */
    public PromoCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView topCard, @NonNull LottieAnimationView animation, @NonNull MaterialCardView badgeCard, @NonNull TextView subtitleText, @NonNull AppCompatImageView thumbImage, @NonNull ShapeableImageView iconImage, @NonNull MaterialCardView secondCard, @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.topCard = topCard;
        this.animation = animation;
        this.badgeCard = badgeCard;
        this.subtitleText = subtitleText;
        this.thumbImage = thumbImage;
        this.iconImage = iconImage;
        this.secondCard = secondCard;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
