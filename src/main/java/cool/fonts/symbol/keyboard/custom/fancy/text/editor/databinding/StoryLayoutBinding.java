/*
 * Binds the story_layout views, which are inflated straight into a caller-supplied parent rather
 * than under a root of their own. inflate adds the layout's views to the parent and then calls
 * bind on that same parent. The parent therefore becomes the binding's root, and the five child
 * views are looked up under it. bind can also be called directly on a parent that already holds
 * these views. Either way, each missing id stops binding with a NullPointerException.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.widget.MotionView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.clip.ClipRadiusFrameLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect.StoryBackgroundView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect.StoryVideoView;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the story_layout layout (merged into its parent): its root and the views with ids that the code uses.
 */
public final class StoryLayoutBinding implements LayoutBinding {
    /**
     * Holds the view bind was given; with inflate, that is the parent the layout went into. It is
     * typed as plain View because bind performs no cast on the root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final StoryBackgroundView vBackground;

    @NonNull
    public final StoryVideoView vBackgroundVideo;

    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final MotionView lytEffects;

    @NonNull
    public final ClipRadiusFrameLayout lytContainer;

    /**
     * No null checks happen here. Instances built by bind are known to have all five views, while
     * direct calls get whatever they pass.
     */
    public StoryLayoutBinding(@NonNull View rootView, StoryBackgroundView vBackground, StoryVideoView vBackgroundVideo, AppCompatImageView ivDelete, MotionView lytEffects, ClipRadiusFrameLayout lytContainer) {
        this.rootView = rootView;
        this.vBackground = vBackground;
        this.vBackgroundVideo = vBackgroundVideo;
        this.ivDelete = ivDelete;
        this.lytEffects = lytEffects;
        this.lytContainer = lytContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds them. */
    @NonNull
    public static StoryLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This check makes a null parent fail with the message "parent" before anything is
        // inflated, since the @NonNull annotation does not stop a null at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because root is non-null, the two-argument inflate attaches the layout's views to parent
        // and returns parent. That return value is discarded, since bind below uses parent itself
        // as the root.
        inflater.inflate(R.layout.story_layout, parent);
        return bind(parent);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static StoryLayoutBinding bind(@NonNull View rootView) {
        // Each lookup is checked before the next one starts, so only the first missing id in the
        // order vBackground, vBackgroundVideo, ivDelete, lytEffects, lytContainer is reported.
        // Each result is cast to its custom view class, which throws ClassCastException if the id
        // belongs to a different view type.
        StoryBackgroundView vBackground = (StoryBackgroundView) ViewFinder.findChildView(R.id.vBackground, rootView);
        if (vBackground == null) {
            throw missingView(rootView, R.id.vBackground);
        }
        StoryVideoView vBackgroundVideo = (StoryVideoView) ViewFinder.findChildView(R.id.vBackgroundVideo, rootView);
        if (vBackgroundVideo == null) {
            throw missingView(rootView, R.id.vBackgroundVideo);
        }
        AppCompatImageView ivDelete = (AppCompatImageView) ViewFinder.findChildView(R.id.ivDelete, rootView);
        if (ivDelete == null) {
            throw missingView(rootView, R.id.ivDelete);
        }
        MotionView lytEffects = (MotionView) ViewFinder.findChildView(R.id.lytEffects, rootView);
        if (lytEffects == null) {
            throw missingView(rootView, R.id.lytEffects);
        }
        ClipRadiusFrameLayout lytContainer = (ClipRadiusFrameLayout) ViewFinder.findChildView(R.id.lytContainer, rootView);
        if (lytContainer == null) {
            throw missingView(rootView, R.id.lytContainer);
        }
        return new StoryLayoutBinding(rootView, vBackground, vBackgroundVideo, ivDelete, lytEffects, lytContainer);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
