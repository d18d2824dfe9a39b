/*
 * Wraps one MaterialCardView that serves as both the sole bound view and the root handed out by
 * getRoot; the reference never changes after construction.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

public final class OutlinedCardBinding implements binding.LayoutBinding {
    @NonNull public final MaterialCardView card;

    public OutlinedCardBinding(@NonNull MaterialCardView card) {
        this.card = card;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
}
