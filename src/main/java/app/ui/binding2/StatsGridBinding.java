package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class StatsGridBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final MaterialCardView firstCard;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialCardView secondCard;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final MaterialCardView thirdCard;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final MaterialCardView fourthCard;

    /**
     * Cards and texts are interleaved: three cards, first text, fourth card, second text, icon,
     * third text. Same-typed cards and texts let a misordered call compile and bind the wrong
     * views.
     */
    public StatsGridBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard, @NonNull MaterialCardView thirdCard, @NonNull TextView firstText, @NonNull MaterialCardView fourthCard, @NonNull TextView secondText, @NonNull AppCompatImageView icon, @NonNull TextView thirdText) {
        this.rootLayout = rootView;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.firstText = firstText;
        this.fourthCard = fourthCard;
        this.secondText = secondText;
        this.icon = icon;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
