/*
 * Binds the fragment_theme_icon_related_app layout to five typed fields: a LottieAnimationView, an
 * AppCompatImageView, a RecyclerView, a Toolbar and a TextView, all under a LinearLayout root.
 * Both inflate overloads end in bind, which finds each id under the root in field order and throws
 * for the first one missing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_theme_icon_related_app layout: its root and the views with ids that the code uses.
 */
public final class FragmentThemeIconRelatedAppBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Cast to LottieAnimationView in bind, so the layout must place that class, or a subclass, at
     * R.id.ivLoader.
     */
    @NonNull
    public final LottieAnimationView ivLoader;

    @NonNull
    public final AppCompatImageView ivIconCover;

    @NonNull
    public final RecyclerView rvRelatedAppList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDone;

    /**
     * Stores the arguments with no null checks; bind is the path that ensures all five views
     * exist.
     */
    public FragmentThemeIconRelatedAppBinding(@NonNull LinearLayout rootView, LottieAnimationView ivLoader, AppCompatImageView ivIconCover, RecyclerView rvRelatedAppList, Toolbar toolbar, TextView tvDone) {
        this.rootView = rootView;
        this.ivLoader = ivLoader;
        this.ivIconCover = ivIconCover;
        this.rvRelatedAppList = rvRelatedAppList;
        this.toolbar = toolbar;
        this.tvDone = tvDone;
    }

    /**
     * Covariant override of the LayoutBinding getter, returning the LinearLayout that bind cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThemeIconRelatedAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentThemeIconRelatedAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot lets parent set layout params without adding the root;
        // the add, if any, is the next step.
        View root = inflater.inflate(R.layout.fragment_theme_icon_related_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a missing id still leaves the root
        // inside parent when attachToParent was true.
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentThemeIconRelatedAppBinding bind(@NonNull View rootView) {
        // A null from ViewFinder means the id is absent and is reported by name; a view of the
        // wrong class instead fails this cast.
        LottieAnimationView ivLoader = (LottieAnimationView) ViewFinder.findChildView(R.id.ivLoader, rootView);
        if (ivLoader == null) {
            throw missingView(rootView, R.id.ivLoader);
        }
        AppCompatImageView ivIconCover = (AppCompatImageView) ViewFinder.findChildView(R.id.ivIconCover, rootView);
        if (ivIconCover == null) {
            throw missingView(rootView, R.id.ivIconCover);
        }
        RecyclerView rvRelatedAppList = (RecyclerView) ViewFinder.findChildView(R.id.rvRelatedAppList, rootView);
        if (rvRelatedAppList == null) {
            throw missingView(rootView, R.id.rvRelatedAppList);
        }
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        TextView tvDone = (TextView) ViewFinder.findChildView(R.id.tvDone, rootView);
        if (tvDone == null) {
            throw missingView(rootView, R.id.tvDone);
        }
        // The root is cast to LinearLayout only here, after all five lookups pass.
        return new FragmentThemeIconRelatedAppBinding((LinearLayout) rootView, ivLoader, ivIconCover, rvRelatedAppList, toolbar, tvDone);
    }

    /**
     * Returns rather than throws so callers write throw themselves; the message holds the id's
     * full package:id/entry name, and getResourceName throws Resources.NotFoundException if the id
     * is unknown.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
