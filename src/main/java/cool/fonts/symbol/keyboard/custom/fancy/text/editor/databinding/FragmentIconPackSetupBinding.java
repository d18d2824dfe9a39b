/*
 * Builds typed references to the views of the fragment_icon_pack_setup layout, whose root must be
 * a LinearLayout. Both inflate overloads create the view tree and hand its root to bind. bind
 * looks up seven child views by id in a fixed order and stops with a NullPointerException at the
 * first one not found. bind can also be called alone on a tree inflated elsewhere, and the
 * finished object only holds the references it found then.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarWithCoinsBalanceCard;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_icon_pack_setup layout: its root and the views with ids that the code uses.
 */
public final class FragmentIconPackSetupBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView iconsList;

    @NonNull
    public final View toolbarLayout;

    /**
     * appToolbar, toolbarLayout and toolbar are each looked up under their own id, so bind fails
     * unless the layout contains all three.
     */
    @NonNull
    public final AppToolbarWithCoinsBalanceCard appToolbar;

    @NonNull
    public final MaterialCardView unlockAllCard;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LottieAnimationView loader;

    @NonNull
    public final TextView balanceText;

    public FragmentIconPackSetupBinding(@NonNull LinearLayout rootView, RecyclerView iconsList, View toolbarLayout, AppToolbarWithCoinsBalanceCard appToolbar, MaterialCardView unlockAllCard, Toolbar toolbar, LottieAnimationView loader, TextView balanceText) {
        this.rootView = rootView;
        this.iconsList = iconsList;
        this.toolbarLayout = toolbarLayout;
        this.appToolbar = appToolbar;
        this.unlockAllCard = unlockAllCard;
        this.toolbar = toolbar;
        this.loader = loader;
        this.balanceText = balanceText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIconPackSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentIconPackSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding the view; the optional attach is done by hand below.
        View root = inflater.inflate(R.layout.fragment_icon_pack_setup, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null or addView throws a
            // NullPointerException; the view is added before bind runs, so a failed lookup leaves
            // it attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentIconPackSetupBinding bind(@NonNull View rootView) {
        // Lookup order decides the message: if both loader and balanceText were absent, the
        // exception would name loader because it is checked first.
        RecyclerView iconsList = (RecyclerView) ViewFinder.findChildView(R.id.iconsList, rootView);
        if (iconsList == null) {
            throw missingView(rootView, R.id.iconsList);
        }
        View toolbarLayout = (View) ViewFinder.findChildView(R.id.toolbarLayout, rootView);
        if (toolbarLayout == null) {
            throw missingView(rootView, R.id.toolbarLayout);
        }
        AppToolbarWithCoinsBalanceCard appToolbar = (AppToolbarWithCoinsBalanceCard) ViewFinder.findChildView(R.id.appToolbar, rootView);
        if (appToolbar == null) {
            throw missingView(rootView, R.id.appToolbar);
        }
        MaterialCardView unlockAllCard = (MaterialCardView) ViewFinder.findChildView(R.id.unlockAllCard, rootView);
        if (unlockAllCard == null) {
            throw missingView(rootView, R.id.unlockAllCard);
        }
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        LottieAnimationView loader = (LottieAnimationView) ViewFinder.findChildView(R.id.loader, rootView);
        if (loader == null) {
            throw missingView(rootView, R.id.loader);
        }
        TextView balanceText = (TextView) ViewFinder.findChildView(R.id.balanceText, rootView);
        if (balanceText == null) {
            throw missingView(rootView, R.id.balanceText);
        }
        // The root is cast only after every lookup succeeds, so a root that is not a LinearLayout
        // throws ClassCastException here rather than a missing-view error.
        return new FragmentIconPackSetupBinding((LinearLayout) rootView, iconsList, toolbarLayout, appToolbar, unlockAllCard, toolbar, loader, balanceText);
    }

    /**
     * Returned rather than thrown so each call site can write throw missingView(...);
     * getResourceName turns the int id into its package:id/name text, for example one ending in
     * id/iconsList.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
