/*
 * Collects the ten views of a LinearLayout-rooted dialog: two MaterialCardViews, two
 * MaterialButtons, two AppCompatImageViews, two ShapeableImageViews and a TextView. The
 * constructor stores each reference once into a final field, and getRoot returns the LinearLayout.
 * Callers reach every view directly through the public fields, with no lookup at use time.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogButtonsBinding implements binding.LayoutBinding {
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final MaterialCardView contentCard;

    @NonNull public final AppCompatImageView closeIcon;

    @NonNull public final MaterialButton confirmButton;

    @NonNull public final AppCompatImageView infoIcon;

    @NonNull public final MaterialButton cancelButton;

    @NonNull public final TextView messageText;

    @NonNull public final ShapeableImageView headerImage;

    @NonNull public final MaterialCardView footerCard;

    @NonNull public final ShapeableImageView thumbnail;

    /**
     * Parameters come in pairs of identical types: contentCard and footerCard, confirmButton and
     * cancelButton, headerImage and thumbnail, closeIcon and infoIcon. Swapping either member of a
     * pair compiles, leaving for example confirmButton holding the view meant for cancelButton, so
     * keep the argument order exactly as declared here.
     */
    public DialogButtonsBinding(@NonNull LinearLayout rootLayout,
            @NonNull MaterialCardView contentCard, @NonNull MaterialButton confirmButton,
            @NonNull MaterialButton cancelButton, @NonNull TextView messageText,
            @NonNull ShapeableImageView headerImage, @NonNull MaterialCardView footerCard,
            @NonNull ShapeableImageView thumbnail, @NonNull AppCompatImageView closeIcon,
            @NonNull AppCompatImageView infoIcon) {
        this.rootLayout = rootLayout;
        this.contentCard = contentCard;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
        this.headerImage = headerImage;
        this.footerCard = footerCard;
        this.thumbnail = thumbnail;
        this.closeIcon = closeIcon;
        this.infoIcon = infoIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
