/*
 * Wraps the layout_toolbar view tree: a Toolbar plus four image views for the left and right
 * icons, back and info. The one-argument inflate forwards with no parent. The three-argument one
 * inflates, adds the root to parent when asked, and hands the root to bind. bind looks up the five
 * ids in field order, stops at the first absent one via missingView, then casts the root to
 * FrameLayout. Every field is final, so a binding always refers to the same views.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the layout_toolbar layout: its root and the views with ids that the code uses.
 */
public final class LayoutToolbarBinding implements LayoutBinding {
    /**
     * Returned by getRoot as a FrameLayout, so callers can use layout-specific members without
     * casting.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final AppCompatImageView btnInfo;

    public LayoutToolbarBinding(@NonNull FrameLayout rootView, Toolbar toolbar, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatImageView btnBack, AppCompatImageView btnInfo) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.btnBack = btnBack;
        this.btnInfo = btnInfo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is
        // added nowhere; the caller must place it.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent to build the root's
        // layout parameters. Adding is done by hand below so that the root view, not parent, is
        // what bind receives.
        View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View rootView) {
        // Lookups go from rootView down, and each missing view aborts before the next lookup runs.
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        AppCompatImageView leftIcon = (AppCompatImageView) ViewFinder.findChildView(R.id.leftIcon, rootView);
        if (leftIcon == null) {
            throw missingView(rootView, R.id.leftIcon);
        }
        AppCompatImageView rightIcon = (AppCompatImageView) ViewFinder.findChildView(R.id.rightIcon, rootView);
        if (rightIcon == null) {
            throw missingView(rootView, R.id.rightIcon);
        }
        AppCompatImageView btnBack = (AppCompatImageView) ViewFinder.findChildView(R.id.btnBack, rootView);
        if (btnBack == null) {
            throw missingView(rootView, R.id.btnBack);
        }
        AppCompatImageView btnInfo = (AppCompatImageView) ViewFinder.findChildView(R.id.btnInfo, rootView);
        if (btnInfo == null) {
            throw missingView(rootView, R.id.btnInfo);
        }
        // The root cast throws ClassCastException if layout_toolbar's root is not a FrameLayout.
        return new LayoutToolbarBinding((FrameLayout) rootView, toolbar, leftIcon, rightIcon, btnBack, btnInfo);
    }

    /**
     * getResourceName turns the int id into its package:type/entry name for the message; the
     * exception is returned for bind to throw.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
