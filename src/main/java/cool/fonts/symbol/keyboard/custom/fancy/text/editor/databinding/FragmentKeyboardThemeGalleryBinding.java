/*
 * Collects the theme gallery screen's progress bar, loader frame, premium prompt text and keyboard
 * list, plus an included toolbar kept as its own nested binding. inflate inflates the layout and
 * hands the root to bind. bind resolves each id in order and throws a NullPointerException naming
 * the first absent one. The toolbar is found as a plain View and wrapped by
 * LayoutToolbarBinding.bind, so this binding holds the toolbar's binding rather than the raw view.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_keyboard_theme_gallery layout: its root and the views with ids that the code uses.
 */
public final class FragmentKeyboardThemeGalleryBinding implements LayoutBinding {
    /**
     * The layout root, cast to LinearLayout in bind without a check.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar contentProgress;

    @NonNull
    public final FrameLayout lytLoader;

    @NonNull
    public final TextView tvJoinPremium;

    @NonNull
    public final RecyclerView rvKeyboards;

    /**
     * A nested binding built from the view under R.id.toolbar, not the view itself.
     */
    @NonNull
    public final LayoutToolbarBinding toolbar;

    public FragmentKeyboardThemeGalleryBinding(@NonNull LinearLayout rootView, ProgressBar contentProgress, FrameLayout lytLoader, TextView tvJoinPremium, RecyclerView rvKeyboards, LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.contentProgress = contentProgress;
        this.lytLoader = lytLoader;
        this.tvJoinPremium = tvJoinPremium;
        this.rvKeyboards = rvKeyboards;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKeyboardThemeGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentKeyboardThemeGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater apply the root's layout
        // params while still returning the layout root for bind.
        View root = inflater.inflate(R.layout.fragment_keyboard_theme_gallery, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentKeyboardThemeGalleryBinding bind(@NonNull View rootView) {
        // Checked order: contentProgress, lytLoader, tvJoinPremium, rvKeyboards, toolbar. If
        // several ids are absent, only the first in this order is reported.
        ProgressBar contentProgress = (ProgressBar) ViewFinder.findChildView(R.id.contentProgress, rootView);
        if (contentProgress == null) {
            throw missingView(rootView, R.id.contentProgress);
        }
        FrameLayout lytLoader = (FrameLayout) ViewFinder.findChildView(R.id.lytLoader, rootView);
        if (lytLoader == null) {
            throw missingView(rootView, R.id.lytLoader);
        }
        TextView tvJoinPremium = (TextView) ViewFinder.findChildView(R.id.tvJoinPremium, rootView);
        if (tvJoinPremium == null) {
            throw missingView(rootView, R.id.tvJoinPremium);
        }
        RecyclerView rvKeyboards = (RecyclerView) ViewFinder.findChildView(R.id.rvKeyboards, rootView);
        if (rvKeyboards == null) {
            throw missingView(rootView, R.id.rvKeyboards);
        }
        // Only the included container is checked here. The views inside it are left to
        // LayoutToolbarBinding.bind, which runs only after this check passes.
        View toolbarView = ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbarView == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        LayoutToolbarBinding toolbar = LayoutToolbarBinding.bind(toolbarView);
        // The root cast is the last step, so a missing child is reported before a wrong root
        // class.
        return new FragmentKeyboardThemeGalleryBinding((LinearLayout) rootView, contentProgress, lytLoader, tvJoinPremium, rvKeyboards, toolbar);
    }

    /**
     * Returned, not thrown, so each caller writes throw and the compiler sees the branch end.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
