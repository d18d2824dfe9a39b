/*
 * Binds a constraint-layout root holding four material cards, three text views and one image view,
 * each as a final field. getRoot returns the root. Nothing ties a text to a card except the field
 * names and the constructor order.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class StatsGridBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The fields are declared in a different order from the constructor arguments. Declaration
     * order has no effect; only the constructor assignments decide which view each field holds.
     */
    @NonNull
    public final MaterialCardView fakeInstallCard;
    @NonNull
    public final TextView unlockWithCoinsCardText;
    @NonNull
    public final AppCompatImageView widgetPreview;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialCardView installCard;
    @NonNull
    public final TextView watchAdsCardText;
    @NonNull
    public final MaterialCardView unlockWithCoinsCard;
    @NonNull
    public final TextView widgetQuote;
    @NonNull
    public final MaterialCardView watchAdsCard;

    /**
     * Cards and texts are interleaved: three cards, first text, fourth card, second text, widgetPreview,
     * third text. Same-typed cards and texts let a misordered call compile and bind the wrong
     * views.
     */
    public StatsGridBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView fakeInstallCard, @NonNull MaterialCardView installCard, @NonNull MaterialCardView unlockWithCoinsCard, @NonNull TextView unlockWithCoinsCardText, @NonNull MaterialCardView watchAdsCard, @NonNull TextView watchAdsCardText, @NonNull AppCompatImageView widgetPreview, @NonNull TextView widgetQuote) {
        this.rootLayout = rootView;
        this.fakeInstallCard = fakeInstallCard;
        this.installCard = installCard;
        this.unlockWithCoinsCard = unlockWithCoinsCard;
        this.unlockWithCoinsCardText = unlockWithCoinsCardText;
        this.watchAdsCard = watchAdsCard;
        this.watchAdsCardText = watchAdsCardText;
        // Besides the root, widgetPreview is the only argument of its type, so it is the one view
        // that cannot be misplaced without a compile error.
        this.widgetPreview = widgetPreview;
        this.widgetQuote = widgetQuote;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
