/*
 * Binds a layout with an icon list, a toolbar showing a coin balance, a button and a text view and
 * animation tied to that button, all under a LinearLayout root. The inflate overloads create the
 * tree and hand it to bind. bind resolves each of the five ids in field order and builds the
 * holder only when none is missing. Its fields are final, so a binding keeps the views it found at
 * bind time.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.AppToolbarWithCoinsBalance;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_icon_pack_install layout: its root and the views with ids that the code uses.
 */
public final class FragmentIconPackInstallBinding implements LayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvIcons;

    @NonNull
    public final AppToolbarWithCoinsBalance toolbar;

    @NonNull
    public final MaterialButton btnNext;

    @NonNull
    public final TextView tvNextBtnText;

    @NonNull
    public final LottieAnimationView ivNextBtnLoader;

    /**
     * Stores the five views and the root without checks; bind has already checked each of them for
     * null.
     */
    public FragmentIconPackInstallBinding(@NonNull LinearLayout rootView, RecyclerView rvIcons, AppToolbarWithCoinsBalance toolbar, MaterialButton btnNext, TextView tvNextBtnText, LottieAnimationView ivNextBtnLoader) {
        this.rootView = rootView;
        this.rvIcons = rvIcons;
        this.toolbar = toolbar;
        this.btnNext = btnNext;
        this.tvNextBtnText = tvNextBtnText;
        this.ivNextBtnLoader = ivNextBtnLoader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIconPackInstallBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root returned is detached.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentIconPackInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses the parent only to create layout params; attachment is left to the
        // explicit addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_icon_pack_install, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentIconPackInstallBinding bind(@NonNull View rootView) {
        RecyclerView rvIcons = (RecyclerView) ViewFinder.findChildView(R.id.rvIcons, rootView);
        if (rvIcons == null) {
            throw missingView(rootView, R.id.rvIcons);
        }
        // Here the view under the toolbar id must be an AppToolbarWithCoinsBalance; any other
        // class under that id throws ClassCastException.
        AppToolbarWithCoinsBalance toolbar = (AppToolbarWithCoinsBalance) ViewFinder.findChildView(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missingView(rootView, R.id.toolbar);
        }
        MaterialButton btnNext = (MaterialButton) ViewFinder.findChildView(R.id.btnNext, rootView);
        if (btnNext == null) {
            throw missingView(rootView, R.id.btnNext);
        }
        TextView tvNextBtnText = (TextView) ViewFinder.findChildView(R.id.tvNextBtnText, rootView);
        if (tvNextBtnText == null) {
            throw missingView(rootView, R.id.tvNextBtnText);
        }
        LottieAnimationView ivNextBtnLoader = (LottieAnimationView) ViewFinder.findChildView(R.id.ivNextBtnLoader, rootView);
        if (ivNextBtnLoader == null) {
            throw missingView(rootView, R.id.ivNextBtnLoader);
        }
        // All five lookups have succeeded when this line runs; the root cast is the last step that
        // can fail.
        return new FragmentIconPackInstallBinding((LinearLayout) rootView, rvIcons, toolbar, btnNext, tvNextBtnText, ivNextBtnLoader);
    }

    private static NullPointerException missingView(View rootView, int id) {
        // The exception is returned rather than thrown, so each check in bind writes throw and
        // ends its branch.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
