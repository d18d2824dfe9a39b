/*
 * Gives typed access to the six required views of the fragment_success_install_keyboard layout,
 * one MaterialButton, two ImageViews and three TextViews, under a ConstraintLayout root. The
 * inflate overloads build the tree and call bind, which checks each id in field order and stops at
 * the first absent one, so an instance returned by bind has every field set.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_success_install_keyboard layout: its root and the views with ids that the code uses.
 */
public final class FragmentSuccessInstallKeyboardBinding implements LayoutBinding {
    /**
     * Exposed only through getRoot, typed as the ConstraintLayout that bind cast the root to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnReturnTutorial;

    @NonNull
    public final ImageView ivApps;

    @NonNull
    public final ImageView ivGiphyMark;

    @NonNull
    public final TextView tvDescriptionScreen;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitleScreen;

    public FragmentSuccessInstallKeyboardBinding(@NonNull ConstraintLayout rootView, MaterialButton btnReturnTutorial, ImageView ivApps, ImageView ivGiphyMark, TextView tvDescriptionScreen, TextView tvSubTitle, TextView tvTitleScreen) {
        this.rootView = rootView;
        this.btnReturnTutorial = btnReturnTutorial;
        this.ivApps = ivApps;
        this.ivGiphyMark = ivGiphyMark;
        this.tvDescriptionScreen = tvDescriptionScreen;
        this.tvSubTitle = tvSubTitle;
        this.tvTitleScreen = tvTitleScreen;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate with no parent and no attaching, giving a detached root.
     */
    @NonNull
    public static FragmentSuccessInstallKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentSuccessInstallKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater itself; parent, when given, only shapes its
        // layout params.
        View root = inflater.inflate(R.layout.fragment_success_install_keyboard, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentSuccessInstallKeyboardBinding bind(@NonNull View rootView) {
        // ViewFinder's null result is treated as a missing view; a found view of another class
        // fails the cast with ClassCastException instead.
        MaterialButton btnReturnTutorial = (MaterialButton) ViewFinder.findChildView(R.id.btnReturnTutorial, rootView);
        if (btnReturnTutorial == null) {
            throw missingView(rootView, R.id.btnReturnTutorial);
        }
        ImageView ivApps = (ImageView) ViewFinder.findChildView(R.id.ivApps, rootView);
        if (ivApps == null) {
            throw missingView(rootView, R.id.ivApps);
        }
        ImageView ivGiphyMark = (ImageView) ViewFinder.findChildView(R.id.ivGiphyMark, rootView);
        if (ivGiphyMark == null) {
            throw missingView(rootView, R.id.ivGiphyMark);
        }
        TextView tvDescriptionScreen = (TextView) ViewFinder.findChildView(R.id.tvDescriptionScreen, rootView);
        if (tvDescriptionScreen == null) {
            throw missingView(rootView, R.id.tvDescriptionScreen);
        }
        TextView tvSubTitle = (TextView) ViewFinder.findChildView(R.id.tvSubTitle, rootView);
        if (tvSubTitle == null) {
            throw missingView(rootView, R.id.tvSubTitle);
        }
        TextView tvTitleScreen = (TextView) ViewFinder.findChildView(R.id.tvTitleScreen, rootView);
        if (tvTitleScreen == null) {
            throw missingView(rootView, R.id.tvTitleScreen);
        }
        // Casting the root last means a root that is not a ConstraintLayout is caught only once
        // all six children were found.
        return new FragmentSuccessInstallKeyboardBinding((ConstraintLayout) rootView, btnReturnTutorial, ivApps, ivGiphyMark, tvDescriptionScreen, tvSubTitle, tvTitleScreen);
    }

    /**
     * getResourceName reports the id by its full package:id/entry name, for example the one for
     * R.id.tvSubTitle, and throws Resources.NotFoundException for an id the resources lack.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
