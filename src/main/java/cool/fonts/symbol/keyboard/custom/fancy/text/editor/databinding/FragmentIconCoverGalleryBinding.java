/*
 * Binds a layout with a list, a progress bar, a loader container, a text view and a toolbar under
 * a LinearLayout root. The inflate overloads create the tree and pass it to bind. bind checks the
 * five ids in field order, and only a complete set produces an instance, so every field of a
 * returned binding refers to a found view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_icon_cover_gallery layout: its root and the views with ids that the code uses.
 */
public final class FragmentIconCoverGalleryBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvIconCover;

    @NonNull
    public final ProgressBar vContentProgress;

    @NonNull
    public final FrameLayout lytLoader;

    @NonNull
    public final TextView tvJoinPremium;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The arguments are kept as given; bind has already rejected nulls before this constructor
     * runs.
     */
    public FragmentIconCoverGalleryBinding(@NonNull LinearLayout rootView, RecyclerView rvIconCover, ProgressBar vContentProgress, FrameLayout lytLoader, TextView tvJoinPremium, Toolbar toolbar) {
        this.rootView = rootView;
        this.rvIconCover = rvIconCover;
        this.vContentProgress = vContentProgress;
        this.lytLoader = lytLoader;
        this.tvJoinPremium = tvJoinPremium;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIconCoverGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller is responsible for placing the
        // returned root.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentIconCoverGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent yields layout params of the parent's type even though
        // attachment is left to the if below; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_icon_cover_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentIconCoverGalleryBinding bind(@NonNull View rootView) {
        RecyclerView rvIconCover = (RecyclerView) ViewFinder.findChildView(R.id.rvIconCover, rootView);
        if (rvIconCover == null) {
            throw missingView(rootView, R.id.rvIconCover);
        }
        ProgressBar vContentProgress = (ProgressBar) ViewFinder.findChildView(R.id.vContentProgress, rootView);
        if (vContentProgress == null) {
            throw missingView(rootView, R.id.vContentProgress);
        }
        FrameLayout lytLoader = (FrameLayout) ViewFinder.findChildView(R.id.lytLoader, rootView);
        if (lytLoader == null) {
            throw missingView(rootView, R.id.lytLoader);
        }
        TextView tvJoinPremium = (TextView) ViewFinder.findChildView(R.id.tvJoinPremium, rootView);
        if (tvJoinPremium == null) {
            throw missingView(rootView, R.id.tvJoinPremium);
        }
        // The id name toolbar also appears in other layouts, but the lookup only searches under
        // this rootView, so it resolves within this layout alone.
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        // Five lookups have passed by this point; the root is then cast to LinearLayout, which
        // throws ClassCastException if the layout's root is of another type.
        return new FragmentIconCoverGalleryBinding((LinearLayout) rootView, rvIconCover, vContentProgress, lytLoader, tvJoinPremium, toolbar);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // Callers throw the returned value; the message includes the full resource name of the
        // missing id.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
