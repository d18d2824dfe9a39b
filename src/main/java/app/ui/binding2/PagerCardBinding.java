/*
 * Holds a constraint-layout root with an icon, a card and a ViewPager2, all set once at
 * construction. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;

public final class PagerCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ViewPager2 pager;

    /**
     * The arguments come in icon, card, pager order, unlike the field declarations. Because the
     * types differ, a misordered call will not compile.
     */
    public PagerCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull MaterialCardView card, @NonNull ViewPager2 pager) {
        this.rootLayout = rootView;
        this.icon = icon;
        this.card = card;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
