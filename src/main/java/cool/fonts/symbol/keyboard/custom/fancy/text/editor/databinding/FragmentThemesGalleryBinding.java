/*
 * Binds the theme gallery screen: a RecyclerView of themes, an appcompat Toolbar, a premium text
 * view and a progress bar, all under a LinearLayout root. Callers inflate, or pass an existing
 * root to bind. bind resolves the four ids in declaration order, casts each view and builds the
 * instance. getRoot returns the root unchanged, and the public final view fields never change
 * afterward.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_themes_gallery layout: its root and the views with ids that the code uses.
 */
public final class FragmentThemesGalleryBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvThemes;

    /**
     * Typed as androidx.appcompat.widget.Toolbar, so the layout must use that class or a subclass
     * of it; a platform android.widget.Toolbar would fail the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvJoinPremium;

    @NonNull
    public final ProgressBar vContentProgress;

    /**
     * Arguments follow the field order used in bind; the constructor itself does no checks.
     */
    public FragmentThemesGalleryBinding(@NonNull LinearLayout rootView, RecyclerView rvThemes, Toolbar toolbar, TextView tvJoinPremium, ProgressBar vContentProgress) {
        this.rootView = rootView;
        this.rvThemes = rvThemes;
        this.toolbar = toolbar;
        this.tvJoinPremium = tvJoinPremium;
        this.vContentProgress = vContentProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThemesGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentThemesGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_themes_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentThemesGalleryBinding bind(@NonNull View rootView) {
        RecyclerView rvThemes = (RecyclerView) ViewFinder.findChildView(R.id.rvThemes, rootView);
        if (rvThemes == null) {
            throw missingView(rootView, R.id.rvThemes);
        }
        // Runs only after rvThemes was found; if both rvThemes and toolbar are missing, the
        // exception names rvThemes alone.
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        TextView tvJoinPremium = (TextView) ViewFinder.findChildView(R.id.tvJoinPremium, rootView);
        if (tvJoinPremium == null) {
            throw missingView(rootView, R.id.tvJoinPremium);
        }
        ProgressBar vContentProgress = (ProgressBar) ViewFinder.findChildView(R.id.vContentProgress, rootView);
        if (vContentProgress == null) {
            throw missingView(rootView, R.id.vContentProgress);
        }
        return new FragmentThemesGalleryBinding((LinearLayout) rootView, rvThemes, toolbar, tvJoinPremium, vContentProgress);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // Formats the id with getResourceName into a package:type/entry name, so the message
        // points to the layout element instead of a bare number.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
