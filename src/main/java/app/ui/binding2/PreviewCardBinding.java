/*
 * Holds a MaterialCardView root with an AppCompatImageView and a TextView label; each reference is
 * final and set once, and getRoot returns the card itself.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

public final class PreviewCardBinding implements binding.LayoutBinding {
    @NonNull public final MaterialCardView card;

    @NonNull public final AppCompatImageView image;

    @NonNull public final TextView label;

    /**
     * The three parameter types are unrelated, so a misordered call fails to compile.
     */
    public PreviewCardBinding(@NonNull MaterialCardView card, @NonNull AppCompatImageView image,
            @NonNull TextView label) {
        this.card = card;
        this.image = image;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return card;
    }
}
