/*
 * Gives typed access to the views of the view_main_toolbar_with_coins_balance_new layout, whose
 * root is a LinearLayout and which binds no toolbarLayout view. inflate attaches the layout's
 * views to the given parent and binds that parent. bind finds the coins balance, settings icon and
 * title by id, in that order, and stops with a NullPointerException at the first one that is
 * absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.CoinsBalanceView;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the view_main_toolbar_with_coins_balance_new layout (merged into its parent): its root and the views with ids that the code uses.
 */
public final class ViewMainToolbarWithCoinsBalanceNewBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CoinsBalanceView coinsBalance;

    @NonNull
    public final AppCompatImageView ivSettings;

    @NonNull
    public final TextView title;

    public ViewMainToolbarWithCoinsBalanceNewBinding(@NonNull LinearLayout rootView, CoinsBalanceView coinsBalance, AppCompatImageView ivSettings, TextView title) {
        this.rootView = rootView;
        this.coinsBalance = coinsBalance;
        this.ivSettings = ivSettings;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds them. */
    @NonNull
    public static ViewMainToolbarWithCoinsBalanceNewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent up front, since @NonNull is only a mark for tools and Java callers
        // can still pass null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_main_toolbar_with_coins_balance_new, parent);
        return bind(parent);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static ViewMainToolbarWithCoinsBalanceNewBinding bind(@NonNull View rootView) {
        // Each result is cast before the null check. A null passes the cast, so absence is
        // reported by the check below and a wrong view class by the cast.
        CoinsBalanceView coinsBalance = (CoinsBalanceView) ViewFinder.findChildView(R.id.coinsBalance, rootView);
        if (coinsBalance == null) {
            throw missingView(rootView, R.id.coinsBalance);
        }
        AppCompatImageView ivSettings = (AppCompatImageView) ViewFinder.findChildView(R.id.ivSettings, rootView);
        if (ivSettings == null) {
            throw missingView(rootView, R.id.ivSettings);
        }
        TextView title = (TextView) ViewFinder.findChildView(R.id.title, rootView);
        if (title == null) {
            throw missingView(rootView, R.id.title);
        }
        // The parent handed to inflate, or the view given to bind, must be a LinearLayout for this
        // cast to succeed.
        return new ViewMainToolbarWithCoinsBalanceNewBinding((LinearLayout) rootView, coinsBalance, ivSettings, title);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
