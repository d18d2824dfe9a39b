/*
 * Holds typed references to the toolbar's views: the back button, the title, the coins balance
 * pieces, and the daily gift and settings icons. inflate attaches the layout's views to a parent
 * supplied by the caller and binds that parent itself as the root, so the parent must be a
 * MaterialCardView. bind looks up each view by id and throws a NullPointerException naming the
 * first one that is missing; otherwise it passes the views to the constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.card.MaterialCardView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the toolbar_view layout (merged into its parent): its root and the views with ids that the code uses.
 */
public final class ToolbarViewBinding implements LayoutBinding {
    /**
     * This is the parent passed to inflate, not a view from the layout. bind casts whatever root
     * it gets to MaterialCardView and throws ClassCastException for any other type.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AppCompatImageButton btnBack;

    @NonNull
    public final TextView tvCoinsBalance;

    @NonNull
    public final View coinsBalanceBackground;

    @NonNull
    public final View coinsBalanceClickArea;

    @NonNull
    public final Group groupCoinsBalance;

    @NonNull
    public final AppCompatImageView ivDailyGift;

    @NonNull
    public final AppCompatImageView ivSettings;

    @NonNull
    public final TextView tvTitle;

    public ToolbarViewBinding(@NonNull MaterialCardView rootView, AppCompatImageButton btnBack, TextView tvCoinsBalance, View coinsBalanceBackground, View coinsBalanceClickArea, Group groupCoinsBalance, AppCompatImageView ivDailyGift, AppCompatImageView ivSettings, TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvCoinsBalance = tvCoinsBalance;
        this.coinsBalanceBackground = coinsBalanceBackground;
        this.coinsBalanceClickArea = coinsBalanceClickArea;
        this.groupCoinsBalance = groupCoinsBalance;
        this.ivDailyGift = ivDailyGift;
        this.ivSettings = ivSettings;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds them. */
    @NonNull
    public static ToolbarViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required because it doubles as the binding root. A null argument fails here
        // with the message "parent" rather than later inside inflate.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate adds the layout's views to parent and returns parent, so bind
        // is given parent as the root.
        inflater.inflate(R.layout.toolbar_view, parent);
        return bind(parent);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ToolbarViewBinding bind(@NonNull View rootView) {
        AppCompatImageButton btnBack = (AppCompatImageButton) ViewFinder.findChildView(R.id.btnBack, rootView);
        if (btnBack == null) {
            throw missingView(rootView, R.id.btnBack);
        }
        // The field and the id differ here: tvCoinsBalance is the view with id coinsBalance, so
        // renaming either side must keep this lookup in step.
        TextView tvCoinsBalance = (TextView) ViewFinder.findChildView(R.id.coinsBalance, rootView);
        if (tvCoinsBalance == null) {
            throw missingView(rootView, R.id.coinsBalance);
        }
        // This view is typed as plain View, so any view with this id passes the cast; the same
        // holds for the click area below.
        View coinsBalanceBackground = (View) ViewFinder.findChildView(R.id.coinsBalanceBackground, rootView);
        if (coinsBalanceBackground == null) {
            throw missingView(rootView, R.id.coinsBalanceBackground);
        }
        View coinsBalanceClickArea = (View) ViewFinder.findChildView(R.id.coinsBalanceClickArea, rootView);
        if (coinsBalanceClickArea == null) {
            throw missingView(rootView, R.id.coinsBalanceClickArea);
        }
        // Lookups run in field order and stop at the first null. With both groupCoinsBalance and
        // tvTitle missing, for example, only groupCoinsBalance is named.
        Group groupCoinsBalance = (Group) ViewFinder.findChildView(R.id.groupCoinsBalance, rootView);
        if (groupCoinsBalance == null) {
            throw missingView(rootView, R.id.groupCoinsBalance);
        }
        AppCompatImageView ivDailyGift = (AppCompatImageView) ViewFinder.findChildView(R.id.ivDailyGift, rootView);
        if (ivDailyGift == null) {
            throw missingView(rootView, R.id.ivDailyGift);
        }
        AppCompatImageView ivSettings = (AppCompatImageView) ViewFinder.findChildView(R.id.ivSettings, rootView);
        if (ivSettings == null) {
            throw missingView(rootView, R.id.ivSettings);
        }
        TextView tvTitle = (TextView) ViewFinder.findChildView(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missingView(rootView, R.id.tvTitle);
        }
        return new ToolbarViewBinding((MaterialCardView) rootView, btnBack, tvCoinsBalance, coinsBalanceBackground, coinsBalanceClickArea, groupCoinsBalance, ivDailyGift, ivSettings, tvTitle);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // The message carries the full resource name, for example one ending in :id/btnBack. If
        // the id is unknown to rootView's resources, getResourceName throws instead.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
