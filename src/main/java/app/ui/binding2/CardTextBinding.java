/*
 * Keeps direct references to the five views of one inflated layout, so callers can reach the list,
 * animation, card and text without looking them up again. The constructor only stores the views it
 * receives, in parameter order, and never checks them. getRoot reports the ConstraintLayout as the
 * layout's root view, as the ViewBinding contract requires.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView textView;

    public CardTextBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView recyclerView,
        @NonNull LottieAnimationView animation,
        @NonNull MaterialCardView card,
        @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.animation = animation;
        this.card = card;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the first constructor argument, not the card.
        return rootView;
    }
}
