/*
 * Binds the fragment_theme_preview_alt layout: two inflate overloads build the view tree and pass
 * its root to bind, which finds four required views, casts them to AppCompatImageView or
 * FrameLayout, and throws a NullPointerException naming the first id absent.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_theme_preview_alt layout: its root and the views with ids that the code uses.
 */
public final class FragmentThemePreviewAltBinding implements LayoutBinding {
    /**
     * Returned by getRoot; bind casts the inflated root to LinearLayout when it builds the
     * instance.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivWallpaper;

    /**
     * A FrameLayout, unlike the three image views, so bind casts the view at R.id.lytLoader to
     * that class.
     */
    @NonNull
    public final FrameLayout lytLoader;

    @NonNull
    public final AppCompatImageView ivDetails;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * Takes the views unchecked; instances from bind have all four non-null.
     */
    public FragmentThemePreviewAltBinding(@NonNull LinearLayout rootView, AppCompatImageView ivWallpaper, FrameLayout lytLoader, AppCompatImageView ivDetails, AppCompatImageView ivClose) {
        this.rootView = rootView;
        this.ivWallpaper = ivWallpaper;
        this.lytLoader = lytLoader;
        this.ivDetails = ivDetails;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root has no parent layout params and stays detached.
     */
    @NonNull
    public static FragmentThemePreviewAltBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentThemePreviewAltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Nothing is attached by the inflater; parent, if given, only decides the layout params of
        // the root.
        View root = inflater.inflate(R.layout.fragment_theme_preview_alt, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentThemePreviewAltBinding bind(@NonNull View rootView) {
        // Lookups run in field order, so a missing ivWallpaper is the one reported even if later
        // ids are also missing.
        AppCompatImageView ivWallpaper = (AppCompatImageView) ViewFinder.findChildView(R.id.ivWallpaper, rootView);
        if (ivWallpaper == null) {
            throw missingView(rootView, R.id.ivWallpaper);
        }
        FrameLayout lytLoader = (FrameLayout) ViewFinder.findChildView(R.id.lytLoader, rootView);
        if (lytLoader == null) {
            throw missingView(rootView, R.id.lytLoader);
        }
        AppCompatImageView ivDetails = (AppCompatImageView) ViewFinder.findChildView(R.id.ivDetails, rootView);
        if (ivDetails == null) {
            throw missingView(rootView, R.id.ivDetails);
        }
        AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildView(R.id.ivClose, rootView);
        if (ivClose == null) {
            throw missingView(rootView, R.id.ivClose);
        }
        // A root that is not a LinearLayout fails this cast with ClassCastException, not through
        // missingView.
        return new FragmentThemePreviewAltBinding((LinearLayout) rootView, ivWallpaper, lytLoader, ivDetails, ivClose);
    }

    /**
     * getResourceName gives the id's full name, package:id/entry, for the message, and throws
     * Resources.NotFoundException for an id the resources lack.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
