/*
 * Wraps one inflated story_effect_gallery view tree and exposes its root and four child views as
 * typed final fields. Both inflate overloads build the tree from the layout resource and pass it
 * to bind. bind looks up each view by id and throws a NullPointerException on the first one it
 * cannot find, so an instance obtained through inflate or bind never holds a null view. Callers
 * then read the public fields directly, and nothing in the class changes after construction.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the story_effect_gallery layout: its root and the views with ids that the code uses.
 */
public final class StoryEffectGalleryBinding implements LayoutBinding {
    /**
     * Private and handed out only through getRoot. bind casts the passed view to ConstraintLayout,
     * so a root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lytLoader;

    @NonNull
    public final RecyclerView rvStories;

    @NonNull
    public final TextView tvJoinPremium;

    @NonNull
    public final LinearProgressIndicator vContentProgress;

    /**
     * Stores the views as given without checking them. The non-null guarantee on the fields comes
     * from bind, not from this constructor.
     */
    public StoryEffectGalleryBinding(@NonNull ConstraintLayout rootView, LottieAnimationView lytLoader, RecyclerView rvStories, TextView tvJoinPremium, LinearProgressIndicator vContentProgress) {
        this.rootView = rootView;
        this.lytLoader = lytLoader;
        this.rvStories = rvStories;
        this.tvJoinPremium = tvJoinPremium;
        this.vContentProgress = vContentProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryEffectGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static StoryEffectGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent, when present, only to build the
        // root's layout params; attaching happens in the separate step below. When attachToParent
        // is true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.story_effect_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static StoryEffectGalleryBinding bind(@NonNull View rootView) {
        // Each lookup is checked before the next one runs, so only the earliest missing id in the
        // order lytLoader, rvStories, tvJoinPremium, vContentProgress is reported. A view found
        // under an id but of another class fails the cast with a ClassCastException instead.
        LottieAnimationView lytLoader = (LottieAnimationView) ViewFinder.findChildView(R.id.lytLoader, rootView);
        if (lytLoader == null) {
            throw missingView(rootView, R.id.lytLoader);
        }
        RecyclerView rvStories = (RecyclerView) ViewFinder.findChildView(R.id.rvStories, rootView);
        if (rvStories == null) {
            throw missingView(rootView, R.id.rvStories);
        }
        TextView tvJoinPremium = (TextView) ViewFinder.findChildView(R.id.tvJoinPremium, rootView);
        if (tvJoinPremium == null) {
            throw missingView(rootView, R.id.tvJoinPremium);
        }
        LinearProgressIndicator vContentProgress = (LinearProgressIndicator) ViewFinder.findChildView(R.id.vContentProgress, rootView);
        if (vContentProgress == null) {
            throw missingView(rootView, R.id.vContentProgress);
        }
        return new StoryEffectGalleryBinding((ConstraintLayout) rootView, lytLoader, rvStories, tvJoinPremium, vContentProgress);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
