/*
 * Wraps a fragment_story_maker view tree in an object whose final fields point at its required
 * views, so callers reach them by field rather than by id. Either inflate overload builds the tree
 * and hands its root to bind, which looks up each id under that root in field order, stops at the
 * first one absent, and passes the found views to the constructor. The ids bshStickers, lytHint
 * and lytVideoLoading are wrapped in their own binding classes instead of being stored as raw
 * views, so their children are reached one level down.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.textview.MaterialTextView;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect.StoryLayout;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_story_maker layout: its root and the views with ids that the code uses.
 */
public final class FragmentStoryMakerBinding implements LayoutBinding {
    /**
     * Private, unlike the view fields; callers reach it through getRoot, and bind has already cast
     * it to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Holds a SheetStickersBinding built over the view at R.id.bshStickers, not that view itself;
     * the sheet's own views are fields of that object.
     */
    @NonNull
    public final SheetStickersBinding bshStickers;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final MaterialTextView btnSave;

    @NonNull
    public final Guideline guidelineButtons;

    @NonNull
    public final AppCompatImageView ivGallery;

    @NonNull
    public final AppCompatImageView ivPreview;

    @NonNull
    public final AppCompatImageView ivStickers;

    /**
     * Typed as the app's StoryLayout, so bind throws ClassCastException if the layout puts any
     * other view class at R.id.ivStoryEffect.
     */
    @NonNull
    public final StoryLayout ivStoryEffect;

    @NonNull
    public final AppCompatImageView ivText;

    @NonNull
    public final AppCompatImageView ivVideoSpeed;

    @NonNull
    public final AppCompatImageView ivVideoTrim;

    @NonNull
    public final LinearLayout lytEditing;

    /**
     * A HintBinding over the view at R.id.lytHint, made in bind only after that view is found.
     */
    @NonNull
    public final HintBinding lytHint;

    @NonNull
    public final FrameLayout lytLoader;

    /**
     * A LayoutVideoLoadingBinding over the view at R.id.lytVideoLoading, built the same way as
     * lytHint.
     */
    @NonNull
    public final LayoutVideoLoadingBinding lytVideoLoading;

    @NonNull
    public final ProgressBar pbStory;

    /**
     * Typed only as View, so whatever view class sits at R.id.vShadow is accepted without a
     * narrowing cast.
     */
    @NonNull
    public final View vShadow;

    public FragmentStoryMakerBinding(@NonNull CoordinatorLayout rootView, SheetStickersBinding bshStickers, AppCompatImageButton btnClose, MaterialTextView btnSave, Guideline guidelineButtons, AppCompatImageView ivGallery, AppCompatImageView ivPreview, AppCompatImageView ivStickers, StoryLayout ivStoryEffect, AppCompatImageView ivText, AppCompatImageView ivVideoSpeed, AppCompatImageView ivVideoTrim, LinearLayout lytEditing, HintBinding lytHint, FrameLayout lytLoader, LayoutVideoLoadingBinding lytVideoLoading, ProgressBar pbStory, View vShadow) {
        this.rootView = rootView;
        this.bshStickers = bshStickers;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
        this.guidelineButtons = guidelineButtons;
        this.ivGallery = ivGallery;
        this.ivPreview = ivPreview;
        this.ivStickers = ivStickers;
        this.ivStoryEffect = ivStoryEffect;
        this.ivText = ivText;
        this.ivVideoSpeed = ivVideoSpeed;
        this.ivVideoTrim = ivVideoTrim;
        this.lytEditing = lytEditing;
        this.lytHint = lytHint;
        this.lytLoader = lytLoader;
        this.lytVideoLoading = lytVideoLoading;
        this.pbStory = pbStory;
        this.vShadow = vShadow;
    }

    /**
     * Overrides the LayoutBinding method with the narrower CoordinatorLayout return type, so
     * callers get the root without casting.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root is built without layout params from any parent and is
     * not added anywhere.
     */
    @NonNull
    public static FragmentStoryMakerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentStoryMakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only supplies layout params for the
        // new root; the add happens explicitly below.
        View root = inflater.inflate(R.layout.fragment_story_maker, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException before any view is bound.
            parent.addView(root);
        }
        // Binding runs after the add, so if a required id is missing the exception is thrown with
        // the root already attached to parent.
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentStoryMakerBinding bind(@NonNull View rootView) {
        // Fetched as plain View because it is handed to SheetStickersBinding.bind as that
        // binding's root; the null check comes first so a missing id is named here.
        View bshStickersView = ViewFinder.findChildView(R.id.bshStickers, rootView);
        if (bshStickersView == null) {
            throw missingView(rootView, R.id.bshStickers);
        }
        // Nothing in this method catches exceptions, so a failure inside the nested bind reaches
        // the caller unchanged.
        SheetStickersBinding bshStickers = SheetStickersBinding.bind(bshStickersView);
        // Each cast like this throws ClassCastException when the found view is of another class;
        // only an absent view is reported through missingView.
        AppCompatImageButton btnClose = (AppCompatImageButton) ViewFinder.findChildView(R.id.btnClose, rootView);
        if (btnClose == null) {
            throw missingView(rootView, R.id.btnClose);
        }
        MaterialTextView btnSave = (MaterialTextView) ViewFinder.findChildView(R.id.btnSave, rootView);
        if (btnSave == null) {
            throw missingView(rootView, R.id.btnSave);
        }
        Guideline guidelineButtons = (Guideline) ViewFinder.findChildView(R.id.guidelineButtons, rootView);
        if (guidelineButtons == null) {
            throw missingView(rootView, R.id.guidelineButtons);
        }
        AppCompatImageView ivGallery = (AppCompatImageView) ViewFinder.findChildView(R.id.ivGallery, rootView);
        if (ivGallery == null) {
            throw missingView(rootView, R.id.ivGallery);
        }
        AppCompatImageView ivPreview = (AppCompatImageView) ViewFinder.findChildView(R.id.ivPreview, rootView);
        if (ivPreview == null) {
            throw missingView(rootView, R.id.ivPreview);
        }
        AppCompatImageView ivStickers = (AppCompatImageView) ViewFinder.findChildView(R.id.ivStickers, rootView);
        if (ivStickers == null) {
            throw missingView(rootView, R.id.ivStickers);
        }
        StoryLayout ivStoryEffect = (StoryLayout) ViewFinder.findChildView(R.id.ivStoryEffect, rootView);
        if (ivStoryEffect == null) {
            throw missingView(rootView, R.id.ivStoryEffect);
        }
        AppCompatImageView ivText = (AppCompatImageView) ViewFinder.findChildView(R.id.ivText, rootView);
        if (ivText == null) {
            throw missingView(rootView, R.id.ivText);
        }
        AppCompatImageView ivVideoSpeed = (AppCompatImageView) ViewFinder.findChildView(R.id.ivVideoSpeed, rootView);
        if (ivVideoSpeed == null) {
            throw missingView(rootView, R.id.ivVideoSpeed);
        }
        AppCompatImageView ivVideoTrim = (AppCompatImageView) ViewFinder.findChildView(R.id.ivVideoTrim, rootView);
        if (ivVideoTrim == null) {
            throw missingView(rootView, R.id.ivVideoTrim);
        }
        LinearLayout lytEditing = (LinearLayout) ViewFinder.findChildView(R.id.lytEditing, rootView);
        if (lytEditing == null) {
            throw missingView(rootView, R.id.lytEditing);
        }
        View lytHintView = ViewFinder.findChildView(R.id.lytHint, rootView);
        if (lytHintView == null) {
            throw missingView(rootView, R.id.lytHint);
        }
        HintBinding lytHint = HintBinding.bind(lytHintView);
        FrameLayout lytLoader = (FrameLayout) ViewFinder.findChildView(R.id.lytLoader, rootView);
        if (lytLoader == null) {
            throw missingView(rootView, R.id.lytLoader);
        }
        View lytVideoLoadingView = ViewFinder.findChildView(R.id.lytVideoLoading, rootView);
        if (lytVideoLoadingView == null) {
            throw missingView(rootView, R.id.lytVideoLoading);
        }
        LayoutVideoLoadingBinding lytVideoLoading = LayoutVideoLoadingBinding.bind(lytVideoLoadingView);
        ProgressBar pbStory = (ProgressBar) ViewFinder.findChildView(R.id.pbStory, rootView);
        if (pbStory == null) {
            throw missingView(rootView, R.id.pbStory);
        }
        // The (View) cast narrows nothing, so for this id only presence is checked.
        View vShadow = (View) ViewFinder.findChildView(R.id.vShadow, rootView);
        if (vShadow == null) {
            throw missingView(rootView, R.id.vShadow);
        }
        // The root cast comes last, so a root that is not a CoordinatorLayout fails with
        // ClassCastException only after all seventeen children were found.
        return new FragmentStoryMakerBinding((CoordinatorLayout) rootView, bshStickers, btnClose, btnSave, guidelineButtons, ivGallery, ivPreview, ivStickers, ivStoryEffect, ivText, ivVideoSpeed, ivVideoTrim, lytEditing, lytHint, lytLoader, lytVideoLoading, pbStory, vShadow);
    }

    /**
     * Returns the exception rather than throwing it, so each call site writes throw and the branch
     * visibly ends. getResourceName turns the int id into its full name of the form
     * package:id/entry; for an id these resources do not know it throws
     * Resources.NotFoundException instead.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
