/*
 * Binds the fragment_cartoon_result tree: a close button, save and share containers, a Lottie
 * loader, loading and result Groups, an error text and the result image. inflate builds the tree
 * and calls bind. bind resolves every id in declaration order, fails on the first absent one, and
 * hands the views to the constructor. No state is kept beyond these references.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_cartoon_result layout: its root and the views with ids that the code uses.
 */
public final class FragmentCartoonResultBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnClose;

    /**
     * Save and share are bound as FrameLayout containers, not buttons, so the cast in bind
     * requires these ids to sit on FrameLayouts or their subclasses.
     */
    @NonNull
    public final FrameLayout lytSave;

    @NonNull
    public final FrameLayout lytShare;

    @NonNull
    public final LottieAnimationView ivLoader;

    /**
     * Setting either Group's visibility applies it to every view the Group references. These two
     * Groups switch whole sets of views at once.
     */
    @NonNull
    public final Group groupLoading;

    @NonNull
    public final Group groupResult;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final AppCompatImageView ivResult;

    /**
     * Stores what it is given without checks. Only bind guarantees that the references are
     * non-null.
     */
    public FragmentCartoonResultBinding(@NonNull ConstraintLayout rootView, MaterialButton btnClose, FrameLayout lytSave, FrameLayout lytShare, LottieAnimationView ivLoader, Group groupLoading, Group groupResult, TextView tvError, AppCompatImageView ivResult) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.lytSave = lytSave;
        this.lytShare = lytShare;
        this.ivLoader = ivLoader;
        this.groupLoading = groupLoading;
        this.groupResult = groupResult;
        this.tvError = tvError;
        this.ivResult = ivResult;
    }

    /**
     * Overrides the LayoutBinding getter with the narrower ConstraintLayout type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCartoonResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentCartoonResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by the inflater itself. When given, the parent only shapes
        // the root's layout params.
        View root = inflater.inflate(R.layout.fragment_cartoon_result, parent, false);
        if (attachToParent) {
            // parent must not be null here, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentCartoonResultBinding bind(@NonNull View rootView) {
        // A null lookup result passes the cast and is reported by the check that follows. A view
        // of another class throws ClassCastException instead. The first failure stops bind, so
        // later ids are not examined.
        MaterialButton btnClose = (MaterialButton) ViewFinder.findChildView(R.id.btnClose, rootView);
        if (btnClose == null) {
            throw missingView(rootView, R.id.btnClose);
        }
        FrameLayout lytSave = (FrameLayout) ViewFinder.findChildView(R.id.lytSave, rootView);
        if (lytSave == null) {
            throw missingView(rootView, R.id.lytSave);
        }
        FrameLayout lytShare = (FrameLayout) ViewFinder.findChildView(R.id.lytShare, rootView);
        if (lytShare == null) {
            throw missingView(rootView, R.id.lytShare);
        }
        LottieAnimationView ivLoader = (LottieAnimationView) ViewFinder.findChildView(R.id.ivLoader, rootView);
        if (ivLoader == null) {
            throw missingView(rootView, R.id.ivLoader);
        }
        Group groupLoading = (Group) ViewFinder.findChildView(R.id.groupLoading, rootView);
        if (groupLoading == null) {
            throw missingView(rootView, R.id.groupLoading);
        }
        Group groupResult = (Group) ViewFinder.findChildView(R.id.groupResult, rootView);
        if (groupResult == null) {
            throw missingView(rootView, R.id.groupResult);
        }
        TextView tvError = (TextView) ViewFinder.findChildView(R.id.tvError, rootView);
        if (tvError == null) {
            throw missingView(rootView, R.id.tvError);
        }
        AppCompatImageView ivResult = (AppCompatImageView) ViewFinder.findChildView(R.id.ivResult, rootView);
        if (ivResult == null) {
            throw missingView(rootView, R.id.ivResult);
        }
        // The root is cast only after all children are found. A root that is not a
        // ConstraintLayout throws ClassCastException here.
        return new FragmentCartoonResultBinding((ConstraintLayout) rootView, btnClose, lytSave, lytShare, ivLoader, groupLoading, groupResult, tvError, ivResult);
    }

    /**
     * The message carries the id's resource name, not its number. The exception is returned so the
     * call site can throw it.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
