/*
 * Holds the eight views of a ConstraintLayout-rooted search bar: an image button, an edit text, a
 * Group, two MaterialCardViews each paired with a TextView label, and the root. All are final and
 * set once by the constructor, and getRoot returns the root; MainScreenBinding2 keeps an instance
 * of this class as a nested binding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;

public final class SearchBarBinding2 implements binding.LayoutBinding {
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final AppCompatImageButton clearButton;

    @NonNull public final MaterialCardView filterCard;

    @NonNull public final AppCompatEditText searchInput;

    @NonNull public final MaterialCardView sortCard;

    @NonNull public final Group resultsGroup;

    @NonNull public final TextView filterLabel;

    @NonNull public final TextView sortLabel;

    /**
     * filterCard and sortCard share a type, as do filterLabel and sortLabel, so swapping either
     * pair compiles and binds each field to the other's view.
     */
    public SearchBarBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageButton clearButton, @NonNull AppCompatEditText searchInput,
            @NonNull Group resultsGroup, @NonNull MaterialCardView filterCard,
            @NonNull TextView filterLabel, @NonNull MaterialCardView sortCard,
            @NonNull TextView sortLabel) {
        this.rootLayout = rootLayout;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
        this.resultsGroup = resultsGroup;
        this.filterCard = filterCard;
        this.filterLabel = filterLabel;
        this.sortCard = sortCard;
        this.sortLabel = sortLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
