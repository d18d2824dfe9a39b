/*
 * Holds the fragment_theme_setup_icons_tab views that code reaches by id: the icon list, the
 * loader animation, the unlock-all card with its text, and one more text view. Both inflate
 * methods end in bind, which looks up each view under the root and fails fast if any is absent, so
 * a built binding carries no null views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_theme_setup_icons_tab layout: its root and the views with ids that the code uses.
 */
public final class FragmentThemeSetupIconsTabBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView iconsList;

    @NonNull
    public final LottieAnimationView loader;

    @NonNull
    public final MaterialCardView unlockAllCard;

    @NonNull
    public final TextView unlockAllText;

    @NonNull
    public final TextView textView;

    /**
     * Stores the views as given, without checks; bind is the path that guarantees none of them is
     * null.
     */
    public FragmentThemeSetupIconsTabBinding(@NonNull ConstraintLayout rootView, RecyclerView iconsList, LottieAnimationView loader, MaterialCardView unlockAllCard, TextView unlockAllText, TextView textView) {
        this.rootView = rootView;
        this.iconsList = iconsList;
        this.loader = loader;
        this.unlockAllCard = unlockAllCard;
        this.unlockAllText = unlockAllText;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThemeSetupIconsTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are dropped, since the
        // inflater has no parent to build layout parameters against.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentThemeSetupIconsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout parameters only; the
        // addView below does the attaching, so the inflated root, not the parent, is what gets
        // bound.
        View root = inflater.inflate(R.layout.fragment_theme_setup_icons_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentThemeSetupIconsTabBinding bind(@NonNull View rootView) {
        // Views are checked in this order and the first missing one throws, so when both iconsList
        // and loader are absent the message names iconsList.
        RecyclerView iconsList = (RecyclerView) ViewFinder.findChildView(R.id.iconsList, rootView);
        if (iconsList == null) {
            throw missingView(rootView, R.id.iconsList);
        }
        LottieAnimationView loader = (LottieAnimationView) ViewFinder.findChildView(R.id.loader, rootView);
        if (loader == null) {
            throw missingView(rootView, R.id.loader);
        }
        MaterialCardView unlockAllCard = (MaterialCardView) ViewFinder.findChildView(R.id.unlockAllCard, rootView);
        if (unlockAllCard == null) {
            throw missingView(rootView, R.id.unlockAllCard);
        }
        TextView unlockAllText = (TextView) ViewFinder.findChildView(R.id.unlockAllText, rootView);
        if (unlockAllText == null) {
            throw missingView(rootView, R.id.unlockAllText);
        }
        TextView textView = (TextView) ViewFinder.findChildView(R.id.textView, rootView);
        if (textView == null) {
            throw missingView(rootView, R.id.textView);
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new FragmentThemeSetupIconsTabBinding((ConstraintLayout) rootView, iconsList, loader, unlockAllCard, unlockAllText, textView);
    }

    /**
     * Resources.getResourceName gives the package:type/entry form of the id, which makes the
     * message readable; an id the resources don't know throws Resources.NotFoundException instead.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
