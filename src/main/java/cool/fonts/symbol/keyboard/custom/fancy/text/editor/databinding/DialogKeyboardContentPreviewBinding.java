/*
 * Binds the dialog_keyboard_content_preview layout: a ConstraintLayout root holding ten views
 * found by id, among them a preview image, a progress bar, a banner frame, and coin, install and
 * watch-ads texts. inflate uses parent, when one is given, for the root's layout params without
 * attaching. It adds the root only when asked. bind then checks every id before creating the
 * binding, so bind never yields a binding with a missing view.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the dialog_keyboard_content_preview layout: its root and the views with ids that the code uses.
 */
public final class DialogKeyboardContentPreviewBinding implements LayoutBinding {
    /**
     * The root returned by getRoot, cast from the view given to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCoins;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivPreview;

    /**
     * Found by the id layout_banner, the only id here whose form differs from its field name.
     */
    @NonNull
    public final FrameLayout layoutBanner;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final AppCompatTextView tvCoinsText;

    @NonNull
    public final AppCompatTextView tvInstall;

    @NonNull
    public final AppCompatTextView tvWatchAds;

    @NonNull
    public final View overlay;

    /**
     * The arguments follow the field order, and bind passes the views in that order after checking
     * each one.
     */
    public DialogKeyboardContentPreviewBinding(@NonNull ConstraintLayout rootView, ConstraintLayout clCoins, MaterialButton deleteButton, AppCompatImageView ivClose, AppCompatImageView ivPreview, FrameLayout layoutBanner, ProgressBar progress, AppCompatTextView tvCoinsText, AppCompatTextView tvInstall, AppCompatTextView tvWatchAds, View overlay) {
        this.rootView = rootView;
        this.clCoins = clCoins;
        this.deleteButton = deleteButton;
        this.ivClose = ivClose;
        this.ivPreview = ivPreview;
        this.layoutBanner = layoutBanner;
        this.progress = progress;
        this.tvCoinsText = tvCoinsText;
        this.tvInstall = tvInstall;
        this.tvWatchAds = tvWatchAds;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogKeyboardContentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root is returned unattached, with no parent to
        // supply its layout params.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static DialogKeyboardContentPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView lets parent supply the layout params while
        // the caller decides whether to attach. attachToParent set to true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_keyboard_content_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static DialogKeyboardContentPreviewBinding bind(@NonNull View rootView) {
        // Ids are checked in field order, from clCoins to overlay, and the first one absent stops
        // the bind.
        ConstraintLayout clCoins = (ConstraintLayout) ViewFinder.findChildView(R.id.clCoins, rootView);
        if (clCoins == null) {
            throw missingView(rootView, R.id.clCoins);
        }
        MaterialButton deleteButton = (MaterialButton) ViewFinder.findChildView(R.id.deleteButton, rootView);
        if (deleteButton == null) {
            throw missingView(rootView, R.id.deleteButton);
        }
        AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildView(R.id.ivClose, rootView);
        if (ivClose == null) {
            throw missingView(rootView, R.id.ivClose);
        }
        AppCompatImageView ivPreview = (AppCompatImageView) ViewFinder.findChildView(R.id.ivPreview, rootView);
        if (ivPreview == null) {
            throw missingView(rootView, R.id.ivPreview);
        }
        FrameLayout layoutBanner = (FrameLayout) ViewFinder.findChildView(R.id.layout_banner, rootView);
        if (layoutBanner == null) {
            throw missingView(rootView, R.id.layout_banner);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.findChildView(R.id.progress, rootView);
        if (progress == null) {
            throw missingView(rootView, R.id.progress);
        }
        AppCompatTextView tvCoinsText = (AppCompatTextView) ViewFinder.findChildView(R.id.tvCoinsText, rootView);
        if (tvCoinsText == null) {
            throw missingView(rootView, R.id.tvCoinsText);
        }
        AppCompatTextView tvInstall = (AppCompatTextView) ViewFinder.findChildView(R.id.tvInstall, rootView);
        if (tvInstall == null) {
            throw missingView(rootView, R.id.tvInstall);
        }
        AppCompatTextView tvWatchAds = (AppCompatTextView) ViewFinder.findChildView(R.id.tvWatchAds, rootView);
        if (tvWatchAds == null) {
            throw missingView(rootView, R.id.tvWatchAds);
        }
        // overlay is typed as a plain View, so a view of any type with this id passes.
        View overlay = (View) ViewFinder.findChildView(R.id.overlay, rootView);
        if (overlay == null) {
            throw missingView(rootView, R.id.overlay);
        }
        // A rootView that is not a ConstraintLayout fails this cast.
        return new DialogKeyboardContentPreviewBinding((ConstraintLayout) rootView, clCoins, deleteButton, ivClose, ivPreview, layoutBanner, progress, tvCoinsText, tvInstall, tvWatchAds, overlay);
    }

    /**
     * The message ends with the full resource name, for example ":id/layout_banner".
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
