/*
 * Binds the hint layout: a ConstraintLayout root with six image views, four text views, four
 * ConstraintLayout Groups and a HoleView. inflate builds the tree, and bind resolves all fifteen
 * ids in declaration order, casting each to its field's class before calling the sixteen-argument
 * constructor. The first absent id ends binding with a NullPointerException naming it, and a view
 * of the wrong class ends it with a ClassCastException. Every field is final, so these references
 * stay fixed for the life of the instance.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.clip.HoleView;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the hint layout: its root and the views with ids that the code uses.
 */
public final class HintBinding implements LayoutBinding {
    /**
     * Typed as ConstraintLayout; bind casts the given root to it, so a layout with another root
     * class fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivHintArrowStickers;

    @NonNull
    public final AppCompatImageView ivHintArrowVideo;

    @NonNull
    public final AppCompatImageView ivStickers;

    @NonNull
    public final AppCompatImageView ivText;

    @NonNull
    public final AppCompatImageView ivVideoSpeed;

    @NonNull
    public final AppCompatImageView ivVideoTrim;

    /**
     * A ConstraintLayout Group is a helper view whose visibility applies to the views it
     * references, so toggling it can show or hide several views at once.
     */
    @NonNull
    public final Group photoSupportEditFeature;

    @NonNull
    public final Group textHintGroup;

    @NonNull
    public final TextView tvGotPhoto;

    @NonNull
    public final TextView tvGotVideo;

    @NonNull
    public final TextView tvHintText;

    @NonNull
    public final TextView tvHintVideo;

    /**
     * HoleView is the app's own class from the support.clip package; the view under vHole must be
     * that class or a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final HoleView vHole;

    @NonNull
    public final Group videoHintGroup;

    @NonNull
    public final Group videoSupportEditFeature;

    /**
     * Sixteen positional arguments, many sharing a type: six AppCompatImageViews, four Groups and
     * four TextViews. Reordering any two of the same type still compiles yet binds them to the
     * wrong fields, so the order must stay in step with the call in bind.
     */
    public HintBinding(@NonNull ConstraintLayout rootView, AppCompatImageView ivHintArrowStickers, AppCompatImageView ivHintArrowVideo, AppCompatImageView ivStickers, AppCompatImageView ivText, AppCompatImageView ivVideoSpeed, AppCompatImageView ivVideoTrim, Group photoSupportEditFeature, Group textHintGroup, TextView tvGotPhoto, TextView tvGotVideo, TextView tvHintText, TextView tvHintVideo, HoleView vHole, Group videoHintGroup, Group videoSupportEditFeature) {
        this.rootView = rootView;
        this.ivHintArrowStickers = ivHintArrowStickers;
        this.ivHintArrowVideo = ivHintArrowVideo;
        this.ivStickers = ivStickers;
        this.ivText = ivText;
        this.ivVideoSpeed = ivVideoSpeed;
        this.ivVideoTrim = ivVideoTrim;
        this.photoSupportEditFeature = photoSupportEditFeature;
        this.textHintGroup = textHintGroup;
        this.tvGotPhoto = tvGotPhoto;
        this.tvGotVideo = tvGotVideo;
        this.tvHintText = tvHintText;
        this.tvHintVideo = tvHintVideo;
        this.vHole = vHole;
        this.videoHintGroup = videoHintGroup;
        this.videoSupportEditFeature = videoSupportEditFeature;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): the root comes back with no parent and no
     * container layout params.
     */
    @NonNull
    public static HintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static HintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the explicit addView below is the only place the root is
        // attached.
        View root = inflater.inflate(R.layout.hint, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static HintBinding bind(@NonNull View rootView) {
        // First of fifteen lookups; each later check runs only if all earlier ids were found.
        AppCompatImageView ivHintArrowStickers = (AppCompatImageView) ViewFinder.findChildView(R.id.ivHintArrowStickers, rootView);
        if (ivHintArrowStickers == null) {
            throw missingView(rootView, R.id.ivHintArrowStickers);
        }
        AppCompatImageView ivHintArrowVideo = (AppCompatImageView) ViewFinder.findChildView(R.id.ivHintArrowVideo, rootView);
        if (ivHintArrowVideo == null) {
            throw missingView(rootView, R.id.ivHintArrowVideo);
        }
        AppCompatImageView ivStickers = (AppCompatImageView) ViewFinder.findChildView(R.id.ivStickers, rootView);
        if (ivStickers == null) {
            throw missingView(rootView, R.id.ivStickers);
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
        // Groups are fetched like ordinary views; a Group id missing from the layout fails here
        // even though the Group itself draws nothing.
        Group photoSupportEditFeature = (Group) ViewFinder.findChildView(R.id.photoSupportEditFeature, rootView);
        if (photoSupportEditFeature == null) {
            throw missingView(rootView, R.id.photoSupportEditFeature);
        }
        Group textHintGroup = (Group) ViewFinder.findChildView(R.id.textHintGroup, rootView);
        if (textHintGroup == null) {
            throw missingView(rootView, R.id.textHintGroup);
        }
        TextView tvGotPhoto = (TextView) ViewFinder.findChildView(R.id.tvGotPhoto, rootView);
        if (tvGotPhoto == null) {
            throw missingView(rootView, R.id.tvGotPhoto);
        }
        TextView tvGotVideo = (TextView) ViewFinder.findChildView(R.id.tvGotVideo, rootView);
        if (tvGotVideo == null) {
            throw missingView(rootView, R.id.tvGotVideo);
        }
        TextView tvHintText = (TextView) ViewFinder.findChildView(R.id.tvHintText, rootView);
        if (tvHintText == null) {
            throw missingView(rootView, R.id.tvHintText);
        }
        TextView tvHintVideo = (TextView) ViewFinder.findChildView(R.id.tvHintVideo, rootView);
        if (tvHintVideo == null) {
            throw missingView(rootView, R.id.tvHintVideo);
        }
        // Example: if vHole and videoHintGroup are both absent, the message names only vHole,
        // since the check for videoHintGroup is never reached.
        HoleView vHole = (HoleView) ViewFinder.findChildView(R.id.vHole, rootView);
        if (vHole == null) {
            throw missingView(rootView, R.id.vHole);
        }
        Group videoHintGroup = (Group) ViewFinder.findChildView(R.id.videoHintGroup, rootView);
        if (videoHintGroup == null) {
            throw missingView(rootView, R.id.videoHintGroup);
        }
        Group videoSupportEditFeature = (Group) ViewFinder.findChildView(R.id.videoSupportEditFeature, rootView);
        if (videoSupportEditFeature == null) {
            throw missingView(rootView, R.id.videoSupportEditFeature);
        }
        // Arguments are passed in the same order as the constructor's parameters, and the root is
        // cast to ConstraintLayout here.
        return new HintBinding((ConstraintLayout) rootView, ivHintArrowStickers, ivHintArrowVideo, ivStickers, ivText, ivVideoSpeed, ivVideoTrim, photoSupportEditFeature, textHintGroup, tvGotPhoto, tvGotVideo, tvHintText, tvHintVideo, vHole, videoHintGroup, videoSupportEditFeature);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // getResourceName turns the id into its package:type/entry name; an id without a resource
        // entry would make it throw Resources.NotFoundException instead of producing the message.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
