/*
 * Holds references to three views from the wallpaper setup layout, each typed only as View, so any
 * widget class with these ids is accepted. inflate creates the tree and bind resolves the three
 * ids in turn before building the instance. A missing id stops binding with a NullPointerException
 * naming that id.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_theme_wallpaper_setup_mode layout: its root and the views with ids that the code uses.
 */
public final class FragmentThemeWallpaperSetupModeBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as View, so the layout can change this element's widget class without breaking the
     * cast in bind.
     */
    @NonNull
    public final View lockscreenOnly;

    @NonNull
    public final View both;

    @NonNull
    public final View homescreenOnly;

    public FragmentThemeWallpaperSetupModeBinding(@NonNull LinearLayout rootView, View lockscreenOnly, View both, View homescreenOnly) {
        this.rootView = rootView;
        this.lockscreenOnly = lockscreenOnly;
        this.both = both;
        this.homescreenOnly = homescreenOnly;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThemeWallpaperSetupModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentThemeWallpaperSetupModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_theme_wallpaper_setup_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentThemeWallpaperSetupModeBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first failure: if lockscreenOnly and
        // homescreenOnly are both absent, the exception names only lockscreenOnly.
        View lockscreenOnly = (View) ViewFinder.findChildView(R.id.lockscreenOnly, rootView);
        if (lockscreenOnly == null) {
            throw missingView(rootView, R.id.lockscreenOnly);
        }
        View both = (View) ViewFinder.findChildView(R.id.both, rootView);
        if (both == null) {
            throw missingView(rootView, R.id.both);
        }
        View homescreenOnly = (View) ViewFinder.findChildView(R.id.homescreenOnly, rootView);
        if (homescreenOnly == null) {
            throw missingView(rootView, R.id.homescreenOnly);
        }
        // The three View arguments share one type, so their order here must match the
        // constructor's, or views are bound to the wrong fields without any compile error.
        return new FragmentThemeWallpaperSetupModeBinding((LinearLayout) rootView, lockscreenOnly, both, homescreenOnly);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // getResourceName gives the id's full package:type/entry name, which makes the message
        // readable; an id with no resource entry makes it throw Resources.NotFoundException
        // instead.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
