/*
 * Wraps a single MaterialCardView, which is both the only bound view and the root returned by
 * getRoot; the field is final and set once.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

public final class ElevatedCardBinding implements binding.LayoutBinding {
    @NonNull public final MaterialCardView card;

    public ElevatedCardBinding(@NonNull MaterialCardView card) {
        this.card = card;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
}
