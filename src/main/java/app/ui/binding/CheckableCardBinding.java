/*
 * Binds a checkable card by looking up its child views under an existing root view. bind searches
 * for the check mark, its background and the menu font text, in that order, and treats the root
 * itself as the card. It builds the binding only when every lookup succeeds; the first missing
 * view ends the search with an exception naming its resource ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import viewbinding.LayoutBinding;
import viewbinding.ViewFinder;

/**
 * Layout binding for the checkable card layout.
 */
public final class CheckableCardBinding implements LayoutBinding {
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final AppCompatImageView checkMark;

    @NonNull
    public final AppCompatImageView checkMarkBg;

    /**
     * Same object as root, because bind passes the root MaterialCardView for both arguments.
     */
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialTextView menuFontText;

    public CheckableCardBinding(
            @NonNull MaterialCardView root,
            @NonNull AppCompatImageView checkMark,
            @NonNull AppCompatImageView checkMarkBg,
            @NonNull MaterialCardView card,
            @NonNull MaterialTextView menuFontText
    ) {
        this.root = root;
        this.checkMark = checkMark;
        this.checkMarkBg = checkMarkBg;
        this.card = card;
        this.menuFontText = menuFontText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Throws ClassCastException if rootView is not a MaterialCardView, or if a found child has a
     * different type than expected.
     */
    @NonNull
    public static CheckableCardBinding bind(@NonNull View rootView) {
        // id tracks which lookup is in progress, so the error after the nested checks names the
        // first view that was missing. For example, when checkMark is found but checkMarkBg is
        // not, id is left at R.id.checkMarkBg.
        int id = R.id.checkMark;
        AppCompatImageView checkMarkView = (AppCompatImageView) ViewFinder.findChildView(
                R.id.checkMark,
                rootView
        );
        if (checkMarkView != null) {

            id = R.id.checkMarkBg;
            AppCompatImageView checkMarkBgView = (AppCompatImageView) ViewFinder.findChildView(
                    R.id.checkMarkBg,
                    rootView
            );
            if (checkMarkBgView != null) {
                // The cast happens only after both image views are found, so a wrong root type
                // shows up after those two lookups.
                MaterialCardView cardView = (MaterialCardView) rootView;

                id = R.id.tvMenuFont;
                MaterialTextView menuFontTextView = (MaterialTextView) ViewFinder.findChildView(
                        R.id.tvMenuFont,
                        rootView
                );
                if (menuFontTextView != null) {

                    return new CheckableCardBinding(
                            cardView,
                            checkMarkView,
                            checkMarkBgView,
                            cardView,
                            menuFontTextView
                    );
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
