/*
 * Binds the story_effect_preview layout: a LinearLayout root holding a progress bar, a save
 * button, a video view and two image views, each exposed as a final field. The inflate overloads
 * create the tree and hand it to bind. bind finds every view by id and throws on the first absent
 * one, so a successfully returned binding has all five views set. No state is kept beyond these
 * references, and no call order is needed after construction.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the story_effect_preview layout: its root and the views with ids that the code uses.
 */
public final class StoryEffectPreviewBinding implements LayoutBinding {
    /**
     * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of another type
     * throws ClassCastException after all five children have been found.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final VideoView vvPreview;

    @NonNull
    public final AppCompatImageView previewImage;

    @NonNull
    public final AppCompatImageView previewStoryMini;

    /**
     * Assigns the arguments without any null check. Only bind enforces the non-null contract the
     * field annotations promise.
     */
    public StoryEffectPreviewBinding(@NonNull LinearLayout rootView, ProgressBar progress, MaterialButton btnSave, VideoView vvPreview, AppCompatImageView previewImage, AppCompatImageView previewStoryMini) {
        this.rootView = rootView;
        this.progress = progress;
        this.btnSave = btnSave;
        this.vvPreview = vvPreview;
        this.previewImage = previewImage;
        this.previewStoryMini = previewStoryMini;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryEffectPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static StoryEffectPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root's layout params
        // from parent without adding it. The explicit addView then attaches the root only on
        // request, and it requires a non-null parent in that case.
        View root = inflater.inflate(R.layout.story_effect_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static StoryEffectPreviewBinding bind(@NonNull View rootView) {
        // Lookups run in field order: progress, btnSave, vvPreview, previewImage,
        // previewStoryMini. If both btnSave and vvPreview are missing, for example, the message
        // names btnSave only. Each result is cast to its field's type, so an id bound to a view of
        // another class throws ClassCastException instead.
        ProgressBar progress = (ProgressBar) ViewFinder.findChildView(R.id.progress, rootView);
        if (progress == null) {
            throw missingView(rootView, R.id.progress);
        }
        MaterialButton btnSave = (MaterialButton) ViewFinder.findChildView(R.id.btnSave, rootView);
        if (btnSave == null) {
            throw missingView(rootView, R.id.btnSave);
        }
        VideoView vvPreview = (VideoView) ViewFinder.findChildView(R.id.vvPreview, rootView);
        if (vvPreview == null) {
            throw missingView(rootView, R.id.vvPreview);
        }
        AppCompatImageView previewImage = (AppCompatImageView) ViewFinder.findChildView(R.id.previewImage, rootView);
        if (previewImage == null) {
            throw missingView(rootView, R.id.previewImage);
        }
        AppCompatImageView previewStoryMini = (AppCompatImageView) ViewFinder.findChildView(R.id.previewStoryMini, rootView);
        if (previewStoryMini == null) {
            throw missingView(rootView, R.id.previewStoryMini);
        }
        return new StoryEffectPreviewBinding((LinearLayout) rootView, progress, btnSave, vvPreview, previewImage, previewStoryMini);
    }

    /**
     * Builds the exception that bind throws, without throwing it itself. getResourceName turns the
     * integer id into its full resource name in package:type/entry form, so the message shows the
     * id's name rather than a bare number.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
