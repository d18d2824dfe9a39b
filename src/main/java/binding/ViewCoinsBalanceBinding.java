/*
 * Gives typed access to the views of the view_coins_balance layout: the balance text, its
 * background and container views, and the gift icon. inflate attaches the layout's views to the
 * given parent and binds that parent, which must therefore be a ConstraintLayout. bind looks up
 * the four views by id through ViewFinder in declaration order and throws on the first one that is
 * absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the view_coins_balance layout (merged into its parent): its root and the views with ids that the code uses.
 */
public final class ViewCoinsBalanceBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView coinsBalance;

    /**
     * Typed as plain View, so any view class under this id is accepted; the same holds for
     * coinsBalanceContainer.
     */
    @NonNull
    public final View coinsBalanceBg;

    @NonNull
    public final View coinsBalanceContainer;

    @NonNull
    public final AppCompatImageView iconGift;

    public ViewCoinsBalanceBinding(@NonNull ConstraintLayout rootView, TextView coinsBalance, View coinsBalanceBg, View coinsBalanceContainer, AppCompatImageView iconGift) {
        this.rootView = rootView;
        this.coinsBalance = coinsBalance;
        this.coinsBalanceBg = coinsBalanceBg;
        this.coinsBalanceContainer = coinsBalanceContainer;
        this.iconGift = iconGift;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds them. */
    @NonNull
    public static ViewCoinsBalanceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected before the inflater runs, because the annotation alone does
        // not stop Java callers.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_coins_balance, parent);
        return bind(parent);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ViewCoinsBalanceBinding bind(@NonNull View rootView) {
        // Here the coinsBalance id must hold a TextView, while the toolbar bindings cast the same
        // id name to CoinsBalanceView; each cast holds only for its own layout.
        TextView coinsBalance = (TextView) ViewFinder.findChildView(R.id.coinsBalance, rootView);
        if (coinsBalance == null) {
            throw missingView(rootView, R.id.coinsBalance);
        }
        View coinsBalanceBg = (View) ViewFinder.findChildView(R.id.coinsBalanceBg, rootView);
        // Example: with coinsBalanceBg and iconGift both absent, this earlier check throws first,
        // so the message names coinsBalanceBg only.
        if (coinsBalanceBg == null) {
            throw missingView(rootView, R.id.coinsBalanceBg);
        }
        View coinsBalanceContainer = (View) ViewFinder.findChildView(R.id.coinsBalanceContainer, rootView);
        if (coinsBalanceContainer == null) {
            throw missingView(rootView, R.id.coinsBalanceContainer);
        }
        AppCompatImageView iconGift = (AppCompatImageView) ViewFinder.findChildView(R.id.iconGift, rootView);
        if (iconGift == null) {
            throw missingView(rootView, R.id.iconGift);
        }
        return new ViewCoinsBalanceBinding((ConstraintLayout) rootView, coinsBalance, coinsBalanceBg, coinsBalanceContainer, iconGift);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
