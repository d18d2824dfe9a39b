/*
 * Gives typed access to the unicode-font unlock dialog: a close image, a progress bar and three
 * AppCompatTextView views under a ConstraintLayout root. inflate creates the layout and passes its
 * root to bind, which must find all five ids before a binding exists; a single missing view aborts
 * with an exception naming it. The public fields are final, so a binding keeps the same views for
 * its whole life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the dialog_unlock_unicode_fonts layout: its root and the views with ids that the code uses.
 */
public final class DialogUnlockUnicodeFontsBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCloseButton;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final AppCompatTextView tvButton;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView textView;

    /**
     * Stores the six views as given; callers outside bind must supply non-null views themselves to
     * keep the NonNull fields true.
     */
    public DialogUnlockUnicodeFontsBinding(@NonNull ConstraintLayout rootView, ImageView ivCloseButton, ProgressBar progress, AppCompatTextView tvButton, AppCompatTextView tvDescription, AppCompatTextView textView) {
        this.rootView = rootView;
        this.ivCloseButton = ivCloseButton;
        this.progress = progress;
        this.tvButton = tvButton;
        this.tvDescription = tvDescription;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnlockUnicodeFontsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root keeps none of its XML layout params and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static DialogUnlockUnicodeFontsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below still lets a non-null parent shape the
        // root's layout params.
        View root = inflater.inflate(R.layout.dialog_unlock_unicode_fonts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static DialogUnlockUnicodeFontsBinding bind(@NonNull View rootView) {
        // Each lookup casts to the class this binding expects; another view class under the id
        // throws ClassCastException rather than the missing-view error.
        ImageView ivCloseButton = (ImageView) ViewFinder.findChildView(R.id.ivCloseButton, rootView);
        if (ivCloseButton == null) {
            throw missingView(rootView, R.id.ivCloseButton);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.findChildView(R.id.progress, rootView);
        if (progress == null) {
            throw missingView(rootView, R.id.progress);
        }
        AppCompatTextView tvButton = (AppCompatTextView) ViewFinder.findChildView(R.id.tvButton, rootView);
        if (tvButton == null) {
            throw missingView(rootView, R.id.tvButton);
        }
        AppCompatTextView tvDescription = (AppCompatTextView) ViewFinder.findChildView(R.id.tvDescription, rootView);
        if (tvDescription == null) {
            throw missingView(rootView, R.id.tvDescription);
        }
        AppCompatTextView textView = (AppCompatTextView) ViewFinder.findChildView(R.id.textView, rootView);
        if (textView == null) {
            throw missingView(rootView, R.id.textView);
        }
        // Casting rootView requires it to be the layout's ConstraintLayout root; a child view
        // passed in fails here even when all five ids are found under it.
        return new DialogUnlockUnicodeFontsBinding((ConstraintLayout) rootView, ivCloseButton, progress, tvButton, tvDescription, textView);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
