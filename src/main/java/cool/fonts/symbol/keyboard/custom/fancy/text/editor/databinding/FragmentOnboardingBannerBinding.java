/*
 * Wraps one inflated fragment_onboarding_banner tree in an object holding direct references to its
 * root LinearLayout and twenty child views, so callers reach views through fields instead of
 * repeated id lookups. Control enters through inflate, which builds the tree and passes it to
 * bind, or through bind directly for a tree that is already inflated. bind looks each id up once
 * and stops at the first lookup that yields null by throwing the exception built in missingView.
 * Only when every lookup succeeds does it call the constructor. All fields are final, so a binding
 * keeps pointing at the tree it was built from.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.button.MaterialButton;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_onboarding_banner layout: its root and the views with ids that the code uses.
 */
public final class FragmentOnboardingBannerBinding implements LayoutBinding {
    /**
     * Private and exposed only through getRoot. bind fills it by casting the view it was given, so
     * it is the same object that was passed to bind or produced by inflate.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final MaterialButton btnNext;

    @NonNull
    public final MaterialButton btnClose;

    /**
     * Typed as plain View, so callers get no widget-specific methods through it. It still goes
     * through the same null check in bind as the typed views.
     */
    @NonNull
    public final View anchorError;

    @NonNull
    public final MaterialButton btnJoin;

    /**
     * The six ivItem image views and the six tvItem text views are separate named fields, not
     * arrays, so code that treats them as a list must name each one.
     */
    @NonNull
    public final AppCompatImageView ivItemFifth;

    @NonNull
    public final AppCompatImageView ivItemFirst;

    @NonNull
    public final AppCompatImageView ivItemFourth;

    @NonNull
    public final AppCompatImageView ivItemSecond;

    @NonNull
    public final AppCompatImageView ivItemSixth;

    @NonNull
    public final AppCompatImageView ivItemThird;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final TextView tvItemFifth;

    @NonNull
    public final TextView tvItemFirst;

    @NonNull
    public final TextView tvItemFourth;

    @NonNull
    public final TextView tvItemSecond;

    @NonNull
    public final TextView tvItemSixth;

    @NonNull
    public final TextView tvItemThird;

    /**
     * Plain View like anchorError. bind rejects it when missing just as it rejects the widgets.
     */
    @NonNull
    public final View vContentBackground;

    public FragmentOnboardingBannerBinding(@NonNull LinearLayout rootView, TextView tvTitle, TextView tvSubtitle, MaterialButton btnNext, MaterialButton btnClose, View anchorError, MaterialButton btnJoin, AppCompatImageView ivItemFifth, AppCompatImageView ivItemFirst, AppCompatImageView ivItemFourth, AppCompatImageView ivItemSecond, AppCompatImageView ivItemSixth, AppCompatImageView ivItemThird, AppCompatImageView ivLogo, TextView tvItemFifth, TextView tvItemFirst, TextView tvItemFourth, TextView tvItemSecond, TextView tvItemSixth, TextView tvItemThird, View vContentBackground) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.btnNext = btnNext;
        this.btnClose = btnClose;
        this.anchorError = anchorError;
        this.btnJoin = btnJoin;
        this.ivItemFifth = ivItemFifth;
        this.ivItemFirst = ivItemFirst;
        this.ivItemFourth = ivItemFourth;
        this.ivItemSecond = ivItemSecond;
        this.ivItemSixth = ivItemSixth;
        this.ivItemThird = ivItemThird;
        this.ivLogo = ivLogo;
        this.tvItemFifth = tvItemFifth;
        this.tvItemFirst = tvItemFirst;
        this.tvItemFourth = tvItemFourth;
        this.tvItemSecond = tvItemSecond;
        this.tvItemSixth = tvItemSixth;
        this.tvItemThird = tvItemThird;
        this.vContentBackground = vContentBackground;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root with its LinearLayout type, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent and
        // comes back detached. The caller must place getRoot into a container itself.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentOnboardingBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to inflate only so it can build matching layout params for the
        // root. Because attachToRoot is false here, inflate returns the layout's own root rather
        // than parent, which is the view bind must receive and cast.
        View root = inflater.inflate(R.layout.fragment_onboarding_banner, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. When it is false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so a missing id throws only after the root is
        // already attached to parent.
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentOnboardingBannerBinding bind(@NonNull View rootView) {
        // Each lookup casts before its null check, so an id that exists with another widget type
        // fails here with ClassCastException rather than the missing-view message. Example: if
        // tvTitle and tvSubtitle are found but btnNext is absent, the first two checks pass, the
        // third throws naming btnNext, and no later id is looked up.
        TextView tvTitle = (TextView) ViewFinder.findChildView(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missingView(rootView, R.id.tvTitle);
        }
        TextView tvSubtitle = (TextView) ViewFinder.findChildView(R.id.tvSubtitle, rootView);
        if (tvSubtitle == null) {
            throw missingView(rootView, R.id.tvSubtitle);
        }
        MaterialButton btnNext = (MaterialButton) ViewFinder.findChildView(R.id.btnNext, rootView);
        if (btnNext == null) {
            throw missingView(rootView, R.id.btnNext);
        }
        MaterialButton btnClose = (MaterialButton) ViewFinder.findChildView(R.id.btnClose, rootView);
        if (btnClose == null) {
            throw missingView(rootView, R.id.btnClose);
        }
        // The cast to View adds nothing; only the null check matters for this view.
        View anchorError = (View) ViewFinder.findChildView(R.id.anchorError, rootView);
        if (anchorError == null) {
            throw missingView(rootView, R.id.anchorError);
        }
        MaterialButton btnJoin = (MaterialButton) ViewFinder.findChildView(R.id.btnJoin, rootView);
        if (btnJoin == null) {
            throw missingView(rootView, R.id.btnJoin);
        }
        // The image views are looked up in the order Fifth, First, Fourth, Second, Sixth, Third.
        // When several are missing, the message names the first one in that order, not the
        // lowest-numbered item.
        AppCompatImageView ivItemFifth = (AppCompatImageView) ViewFinder.findChildView(R.id.ivItemFifth, rootView);
        if (ivItemFifth == null) {
            throw missingView(rootView, R.id.ivItemFifth);
        }
        AppCompatImageView ivItemFirst = (AppCompatImageView) ViewFinder.findChildView(R.id.ivItemFirst, rootView);
        if (ivItemFirst == null) {
            throw missingView(rootView, R.id.ivItemFirst);
        }
        AppCompatImageView ivItemFourth = (AppCompatImageView) ViewFinder.findChildView(R.id.ivItemFourth, rootView);
        if (ivItemFourth == null) {
            throw missingView(rootView, R.id.ivItemFourth);
        }
        AppCompatImageView ivItemSecond = (AppCompatImageView) ViewFinder.findChildView(R.id.ivItemSecond, rootView);
        if (ivItemSecond == null) {
            throw missingView(rootView, R.id.ivItemSecond);
        }
        AppCompatImageView ivItemSixth = (AppCompatImageView) ViewFinder.findChildView(R.id.ivItemSixth, rootView);
        if (ivItemSixth == null) {
            throw missingView(rootView, R.id.ivItemSixth);
        }
        AppCompatImageView ivItemThird = (AppCompatImageView) ViewFinder.findChildView(R.id.ivItemThird, rootView);
        if (ivItemThird == null) {
            throw missingView(rootView, R.id.ivItemThird);
        }
        AppCompatImageView ivLogo = (AppCompatImageView) ViewFinder.findChildView(R.id.ivLogo, rootView);
        if (ivLogo == null) {
            throw missingView(rootView, R.id.ivLogo);
        }
        // The text views follow the same Fifth, First, Fourth, Second, Sixth, Third order as the
        // image views above.
        TextView tvItemFifth = (TextView) ViewFinder.findChildView(R.id.tvItemFifth, rootView);
        if (tvItemFifth == null) {
            throw missingView(rootView, R.id.tvItemFifth);
        }
        TextView tvItemFirst = (TextView) ViewFinder.findChildView(R.id.tvItemFirst, rootView);
        if (tvItemFirst == null) {
            throw missingView(rootView, R.id.tvItemFirst);
        }
        TextView tvItemFourth = (TextView) ViewFinder.findChildView(R.id.tvItemFourth, rootView);
        if (tvItemFourth == null) {
            throw missingView(rootView, R.id.tvItemFourth);
        }
        TextView tvItemSecond = (TextView) ViewFinder.findChildView(R.id.tvItemSecond, rootView);
        if (tvItemSecond == null) {
            throw missingView(rootView, R.id.tvItemSecond);
        }
        TextView tvItemSixth = (TextView) ViewFinder.findChildView(R.id.tvItemSixth, rootView);
        if (tvItemSixth == null) {
            throw missingView(rootView, R.id.tvItemSixth);
        }
        TextView tvItemThird = (TextView) ViewFinder.findChildView(R.id.tvItemThird, rootView);
        if (tvItemThird == null) {
            throw missingView(rootView, R.id.tvItemThird);
        }
        View vContentBackground = (View) ViewFinder.findChildView(R.id.vContentBackground, rootView);
        if (vContentBackground == null) {
            throw missingView(rootView, R.id.vContentBackground);
        }
        // Reached only after all twenty lookups return non-null. The cast requires the given root
        // to be a LinearLayout; any other root type throws ClassCastException here.
        return new FragmentOnboardingBannerBinding((LinearLayout) rootView, tvTitle, tvSubtitle, btnNext, btnClose, anchorError, btnJoin, ivItemFifth, ivItemFirst, ivItemFourth, ivItemSecond, ivItemSixth, ivItemThird, ivLogo, tvItemFifth, tvItemFirst, tvItemFourth, tvItemSecond, tvItemSixth, tvItemThird, vContentBackground);
    }

    /**
     * Returns the exception instead of throwing it, so each call site writes throw
     * missingView(...) and the compiler sees that the branch ends. getResourceName turns the
     * integer id into a full name of the form package:id/entry, such as ...:id/btnNext. It throws
     * Resources.NotFoundException if the id is not a known resource.
     */
    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
