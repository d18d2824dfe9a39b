/*
 * Binds a constraint-layout root with a nested content layout, a material button, two icons, an
 * overlay frame, a progress bar, and three texts for title, price and description. getRoot returns
 * the outer root, not the nested content layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class PurchaseDialogBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final FrameLayout overlay;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Many arguments share a type: two ConstraintLayouts, two AppCompatImageViews and three
     * AppCompatTextViews. The order must be root then content, left icon before right, and title,
     * price, description, or the wrong views bind without any compile error.
     */
    public PurchaseDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull MaterialButton button, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull FrameLayout overlay, @NonNull ProgressBar progress, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView descriptionText) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.button = button;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.overlay = overlay;
        this.progress = progress;
        this.titleText = titleText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
