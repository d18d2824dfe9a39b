/*
 * Binds the fragment_select_photo tree: a root LinearLayout plus eight children, covering two
 * RecyclerViews, a Spinner, a Lottie animation view, an image view and three buttons. inflate
 * creates the tree without attaching it during inflation and passes it to bind. bind resolves each
 * id in a fixed order, throws through missingView at the first null, and only then constructs the
 * binding. Every field is final and points into this tree.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_select_photo layout: its root and the views with ids that the code uses.
 */
public final class FragmentSelectPhotoBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * rvPhotos and submitList are both RecyclerView, so the compiler cannot catch a mix-up between
     * them; the id decides which is which.
     */
    @NonNull
    public final RecyclerView rvPhotos;

    @NonNull
    public final Spinner spFolders;

    /**
     * Typed LottieAnimationView despite its prefix. bind casts to that type, so the layout must
     * declare that widget under this id, or the cast throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView ivLoader;

    @NonNull
    public final AppCompatImageView ivPhotoPreview;

    @NonNull
    public final MaterialButton btnClose;

    @NonNull
    public final MaterialButton btnNext;

    @NonNull
    public final MaterialButton btnTakePicture;

    @NonNull
    public final RecyclerView submitList;

    /**
     * Positional and unchecked. Three MaterialButton arguments sit side by side here, so
     * reordering them compiles but binds the wrong buttons.
     */
    public FragmentSelectPhotoBinding(@NonNull LinearLayout rootView, RecyclerView rvPhotos, Spinner spFolders, LottieAnimationView ivLoader, AppCompatImageView ivPhotoPreview, MaterialButton btnClose, MaterialButton btnNext, MaterialButton btnTakePicture, RecyclerView submitList) {
        this.rootView = rootView;
        this.rvPhotos = rvPhotos;
        this.spFolders = spFolders;
        this.ivLoader = ivLoader;
        this.ivPhotoPreview = ivPhotoPreview;
        this.btnClose = btnClose;
        this.btnNext = btnNext;
        this.btnTakePicture = btnTakePicture;
        this.submitList = submitList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentSelectPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The returned root is the layout's own root,
        // which bind later casts to LinearLayout.
        View root = inflater.inflate(R.layout.fragment_select_photo, parent, false);
        // addView runs before bind, so a binding failure leaves the root already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentSelectPhotoBinding bind(@NonNull View rootView) {
        // Every lookup casts before its null check. An id present with a different widget type
        // fails at the cast, not with the missing-view message.
        RecyclerView rvPhotos = (RecyclerView) ViewFinder.findChildView(R.id.rvPhotos, rootView);
        if (rvPhotos == null) {
            throw missingView(rootView, R.id.rvPhotos);
        }
        Spinner spFolders = (Spinner) ViewFinder.findChildView(R.id.spFolders, rootView);
        if (spFolders == null) {
            throw missingView(rootView, R.id.spFolders);
        }
        LottieAnimationView ivLoader = (LottieAnimationView) ViewFinder.findChildView(R.id.ivLoader, rootView);
        if (ivLoader == null) {
            throw missingView(rootView, R.id.ivLoader);
        }
        AppCompatImageView ivPhotoPreview = (AppCompatImageView) ViewFinder.findChildView(R.id.ivPhotoPreview, rootView);
        if (ivPhotoPreview == null) {
            throw missingView(rootView, R.id.ivPhotoPreview);
        }
        MaterialButton btnClose = (MaterialButton) ViewFinder.findChildView(R.id.btnClose, rootView);
        if (btnClose == null) {
            throw missingView(rootView, R.id.btnClose);
        }
        MaterialButton btnNext = (MaterialButton) ViewFinder.findChildView(R.id.btnNext, rootView);
        if (btnNext == null) {
            throw missingView(rootView, R.id.btnNext);
        }
        // Example of ordering: if btnNext is found and btnTakePicture is missing, the message
        // names btnTakePicture and submitList is never looked up.
        MaterialButton btnTakePicture = (MaterialButton) ViewFinder.findChildView(R.id.btnTakePicture, rootView);
        if (btnTakePicture == null) {
            throw missingView(rootView, R.id.btnTakePicture);
        }
        RecyclerView submitList = (RecyclerView) ViewFinder.findChildView(R.id.submitList, rootView);
        if (submitList == null) {
            throw missingView(rootView, R.id.submitList);
        }
        // Reached only when all eight lookups are non-null. The root must be a LinearLayout for
        // this cast to succeed.
        return new FragmentSelectPhotoBinding((LinearLayout) rootView, rvPhotos, spFolders, ivLoader, ivPhotoPreview, btnClose, btnNext, btnTakePicture, submitList);
    }

    /**
     * Builds but does not throw, letting call sites write throw and end the branch. The message
     * carries the full resource name of id.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
