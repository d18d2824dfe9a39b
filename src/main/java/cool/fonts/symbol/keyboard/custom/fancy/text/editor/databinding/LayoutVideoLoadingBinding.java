/*
 * Wraps the layout_video_loading tree, exposing a close image, a message text and a progress bar
 * under a ConstraintLayout root. Both inflate forms end in bind. bind finds the three ids in field
 * order, throws through missingView at the first one absent, and then casts the root.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the layout_video_loading layout: its root and the views with ids that the code uses.
 */
public final class LayoutVideoLoadingBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final ProgressBar vProgress;

    public LayoutVideoLoadingBinding(@NonNull ConstraintLayout rootView, AppCompatImageView ivClose, TextView tvMessage, ProgressBar vProgress) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvMessage = tvMessage;
        this.vProgress = vProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with a null parent and no attaching, giving a detached root without parent
        // layout parameters.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the layout's own root, which
        // is what bind needs; inflating with true would return parent instead.
        View root = inflater.inflate(R.layout.layout_video_loading, parent, false);
        if (attachToParent) {
            // addView is called on parent directly, so attachToParent true requires a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static LayoutVideoLoadingBinding bind(@NonNull View rootView) {
        AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildView(R.id.ivClose, rootView);
        if (ivClose == null) {
            throw missingView(rootView, R.id.ivClose);
        }
        TextView tvMessage = (TextView) ViewFinder.findChildView(R.id.tvMessage, rootView);
        if (tvMessage == null) {
            throw missingView(rootView, R.id.tvMessage);
        }
        // vProgress is the last required view; reaching the constructor means all three were
        // found.
        ProgressBar vProgress = (ProgressBar) ViewFinder.findChildView(R.id.vProgress, rootView);
        if (vProgress == null) {
            throw missingView(rootView, R.id.vProgress);
        }
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new LayoutVideoLoadingBinding((ConstraintLayout) rootView, ivClose, tvMessage, vProgress);
    }

    /**
     * Creates the exception, naming the id as package:type/entry via getResourceName, for bind to
     * throw.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
