/*
 * Wraps a lone MaterialCardView that is the only bound view and the root returned by getRoot; it
 * is assigned once and stays final.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

public final class SingleCardBinding implements binding.LayoutBinding {
    @NonNull public final MaterialCardView card;

    public SingleCardBinding(@NonNull MaterialCardView card) {
        this.card = card;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
}
