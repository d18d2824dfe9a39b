/*
 * Binds a layout with two lists, a toolbar, a custom toolbar card, two images and an animation
 * view under a LinearLayout root. inflate builds the view tree, optionally adds it to a parent and
 * calls bind. bind looks up the seven ids in field order and throws on the first that is absent,
 * so a caller either gets a complete binding or an exception and never a partial one.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarCard;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_icon_cover_related_app layout: its root and the views with ids that the code uses.
 */
public final class FragmentIconCoverRelatedAppBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView appsList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView rvRelatedAppList;

    @NonNull
    public final AppCompatImageView ivIconCover;

    @NonNull
    public final AppToolbarCard appToolbar;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LottieAnimationView loader;

    /**
     * No checks happen here; the order of the parameters matches the order of the fields and of
     * bind's lookups.
     */
    public FragmentIconCoverRelatedAppBinding(@NonNull LinearLayout rootView, RecyclerView appsList, Toolbar toolbar, RecyclerView rvRelatedAppList, AppCompatImageView ivIconCover, AppToolbarCard appToolbar, AppCompatImageView icon, LottieAnimationView loader) {
        this.rootView = rootView;
        this.appsList = appsList;
        this.toolbar = toolbar;
        this.rvRelatedAppList = rvRelatedAppList;
        this.ivIconCover = ivIconCover;
        this.appToolbar = appToolbar;
        this.icon = icon;
        this.loader = loader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIconCoverRelatedAppBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater does not apply the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentIconCoverRelatedAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching root; a true attachToParent then
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_icon_cover_related_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentIconCoverRelatedAppBinding bind(@NonNull View rootView) {
        // The two RecyclerViews are found by different ids, so each field gets its own list even
        // though they share a type.
        RecyclerView appsList = (RecyclerView) ViewFinder.findChildView(R.id.appsList, rootView);
        if (appsList == null) {
            throw missingView(rootView, R.id.appsList);
        }
        Toolbar toolbar = (Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        RecyclerView rvRelatedAppList = (RecyclerView) ViewFinder.findChildView(R.id.rvRelatedAppList, rootView);
        if (rvRelatedAppList == null) {
            throw missingView(rootView, R.id.rvRelatedAppList);
        }
        AppCompatImageView ivIconCover = (AppCompatImageView) ViewFinder.findChildView(R.id.ivIconCover, rootView);
        if (ivIconCover == null) {
            throw missingView(rootView, R.id.ivIconCover);
        }
        // The cast to AppToolbarCard succeeds only if the layout declares that class, or a
        // subclass of it, for this id.
        AppToolbarCard appToolbar = (AppToolbarCard) ViewFinder.findChildView(R.id.appToolbar, rootView);
        if (appToolbar == null) {
            throw missingView(rootView, R.id.appToolbar);
        }
        AppCompatImageView icon = (AppCompatImageView) ViewFinder.findChildView(R.id.icon, rootView);
        if (icon == null) {
            throw missingView(rootView, R.id.icon);
        }
        LottieAnimationView loader = (LottieAnimationView) ViewFinder.findChildView(R.id.loader, rootView);
        if (loader == null) {
            throw missingView(rootView, R.id.loader);
        }
        // This is reached only when all seven views exist; the cast of the root to LinearLayout
        // can still throw ClassCastException.
        return new FragmentIconCoverRelatedAppBinding((LinearLayout) rootView, appsList, toolbar, rvRelatedAppList, ivIconCover, appToolbar, icon, loader);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // Converting the id to a name needs the root's Resources; an unknown id throws
        // NotFoundException rather than producing this exception.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
