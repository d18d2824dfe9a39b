/*
 * Gives typed access to the views of layout_fonts_dressing_input: a text input with a clear
 * button, and a group holding two unlock cards with their labels. Only bind is offered, so other
 * code must inflate the tree first. bind looks up all seven ids in field order, throws on the
 * first absent one through missingView, and then casts the root. Callers read the public final
 * fields directly; the binding holds no other state.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import com.google.android.material.card.MaterialCardView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the layout_fonts_dressing_input layout (the fonts tab's demo input).
 */
public final class LayoutFontsDressingInputBinding implements LayoutBinding {
    /**
     * Kept private; callers reach it through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatEditText fontInputView;
    @NonNull
    public final ImageView clearInputBtn;
    @NonNull
    public final MaterialCardView watchAdsCard;
    @NonNull
    public final MaterialCardView unlockWithCoinsCard;
    /** Holds the two unlock cards. */
    @NonNull
    public final LinearLayout lockedFontGroup;
    /** The watch-ads card's label (how many ads unlock the font). */
    @NonNull
    public final TextView sortLabel;
    /** The coins card's label (the font's price in coins). */
    @NonNull
    public final TextView filterLabel;

    /**
     * Takes the views as bind found them and does not check them, so a direct caller must pass
     * non-null views to keep each field's NonNull promise.
     */
    public LayoutFontsDressingInputBinding(@NonNull LinearLayout rootView, AppCompatEditText fontInputView, ImageView clearInputBtn, MaterialCardView watchAdsCard, MaterialCardView unlockWithCoinsCard, LinearLayout lockedFontGroup, TextView sortLabel, TextView filterLabel) {
        this.rootView = rootView;
        this.fontInputView = fontInputView;
        this.clearInputBtn = clearInputBtn;
        this.watchAdsCard = watchAdsCard;
        this.unlockWithCoinsCard = unlockWithCoinsCard;
        this.lockedFontGroup = lockedFontGroup;
        this.sortLabel = sortLabel;
        this.filterLabel = filterLabel;
    }

    /**
     * Returns the same root given to the constructor; the covariant LinearLayout return type
     * spares callers a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static LayoutFontsDressingInputBinding bind(@NonNull View rootView) {
        // Each lookup is followed at once by its own check, so a layout lacking several ids
        // reports only the first in this order.
        AppCompatEditText fontInputView = (AppCompatEditText) ViewFinder.findChildView(R.id.fontInputView, rootView);
        if (fontInputView == null) {
            throw missingView(rootView, R.id.fontInputView);
        }
        ImageView clearInputBtn = (ImageView) ViewFinder.findChildView(R.id.clearInputBtn, rootView);
        if (clearInputBtn == null) {
            throw missingView(rootView, R.id.clearInputBtn);
        }
        MaterialCardView watchAdsCard = (MaterialCardView) ViewFinder.findChildView(R.id.watchAdsCard, rootView);
        if (watchAdsCard == null) {
            throw missingView(rootView, R.id.watchAdsCard);
        }
        MaterialCardView unlockWithCoinsCard = (MaterialCardView) ViewFinder.findChildView(R.id.unlockWithCoinsCard, rootView);
        if (unlockWithCoinsCard == null) {
            throw missingView(rootView, R.id.unlockWithCoinsCard);
        }
        // lockedFontGroup is found on its own even though it holds the two cards found above, so
        // callers get both the group and each card as separate fields.
        LinearLayout lockedFontGroup = (LinearLayout) ViewFinder.findChildView(R.id.lockedFontGroup, rootView);
        if (lockedFontGroup == null) {
            throw missingView(rootView, R.id.lockedFontGroup);
        }
        TextView sortLabel = (TextView) ViewFinder.findChildView(R.id.sortLabel, rootView);
        if (sortLabel == null) {
            throw missingView(rootView, R.id.sortLabel);
        }
        TextView filterLabel = (TextView) ViewFinder.findChildView(R.id.filterLabel, rootView);
        if (filterLabel == null) {
            throw missingView(rootView, R.id.filterLabel);
        }
        // Every required view has been found by this point; the cast of rootView throws
        // ClassCastException if the layout's root is not a LinearLayout.
        return new LayoutFontsDressingInputBinding((LinearLayout) rootView, fontInputView, clearInputBtn, watchAdsCard, unlockWithCoinsCard, lockedFontGroup, sortLabel, filterLabel);
    }

    /**
     * Returns the exception for bind to throw; getResourceName adds the readable
     * package:type/entry name of the id, and itself throws Resources.NotFoundException for an
     * unknown id.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
