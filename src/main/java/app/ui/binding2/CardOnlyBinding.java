/*
 * Wraps a single card view that is both the only bound view and the root returned by getRoot.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

public final class CardOnlyBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final MaterialCardView card;

    public CardOnlyBinding(@NonNull MaterialCardView rootView) {
        this.card = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.card;
    }
}
