package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R;

import binding.LayoutBinding;
import binding.ViewFinder;

/**
 * Binding of the fragment_highlight_selector layout: its root and the views with ids that the code uses.
 */
public final class FragmentHighlightSelectorBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View anchorError;

    @NonNull
    public final View bLogo;

    @NonNull
    public final View barrierDownload;

    @NonNull
    public final View btnSave;

    @NonNull
    public final View gToastAnchor;

    @NonNull
    public final View ivLoader;

    @NonNull
    public final View ivLogo;

    @NonNull
    public final View ivSettings;

    @NonNull
    public final View lytFollowers;

    @NonNull
    public final View lytFollowing;

    @NonNull
    public final View lytHeader;

    @NonNull
    public final View lytPosts;

    @NonNull
    public final View lytToolbar;

    @NonNull
    public final View rvDownload;

    @NonNull
    public final View rvHighlights;

    @NonNull
    public final View separator;

    @NonNull
    public final View tvAppDescription;

    @NonNull
    public final View tvAppLabel;

    @NonNull
    public final View tvEditProfile;

    @NonNull
    public final View tvFollowers;

    @NonNull
    public final View tvFollowersLabel;

    @NonNull
    public final View tvFollowing;

    @NonNull
    public final View tvFollowingLabel;

    @NonNull
    public final View tvPosts;

    @NonNull
    public final View tvPostsLabel;

    @NonNull
    public final View tvTitle;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final View vHighlightsSeparator;

    public FragmentHighlightSelectorBinding(@NonNull ConstraintLayout rootView, View anchorError, View bLogo, View barrierDownload, View btnSave, View gToastAnchor, View ivLoader, View ivLogo, View ivSettings, View lytFollowers, View lytFollowing, View lytHeader, View lytPosts, View lytToolbar, View rvDownload, View rvHighlights, View separator, View tvAppDescription, View tvAppLabel, View tvEditProfile, View tvFollowers, View tvFollowersLabel, View tvFollowing, View tvFollowingLabel, View tvPosts, View tvPostsLabel, View tvTitle, TextView tvUserName, View vHighlightsSeparator) {
        this.rootView = rootView;
        this.anchorError = anchorError;
        this.bLogo = bLogo;
        this.barrierDownload = barrierDownload;
        this.btnSave = btnSave;
        this.gToastAnchor = gToastAnchor;
        this.ivLoader = ivLoader;
        this.ivLogo = ivLogo;
        this.ivSettings = ivSettings;
        this.lytFollowers = lytFollowers;
        this.lytFollowing = lytFollowing;
        this.lytHeader = lytHeader;
        this.lytPosts = lytPosts;
        this.lytToolbar = lytToolbar;
        this.rvDownload = rvDownload;
        this.rvHighlights = rvHighlights;
        this.separator = separator;
        this.tvAppDescription = tvAppDescription;
        this.tvAppLabel = tvAppLabel;
        this.tvEditProfile = tvEditProfile;
        this.tvFollowers = tvFollowers;
        this.tvFollowersLabel = tvFollowersLabel;
        this.tvFollowing = tvFollowing;
        this.tvFollowingLabel = tvFollowingLabel;
        this.tvPosts = tvPosts;
        this.tvPostsLabel = tvPostsLabel;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
        this.vHighlightsSeparator = vHighlightsSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHighlightSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflates the layout, adds its root to parent when attachToParent is set, and binds it. */
    @NonNull
    public static FragmentHighlightSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_highlight_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds the bound views under rootView; throws naming the first id that is missing. */
    @NonNull
    public static FragmentHighlightSelectorBinding bind(@NonNull View rootView) {
        View anchorError = (View) ViewFinder.findChildView(R.id.anchorError, rootView);
        if (anchorError == null) {
            throw missingView(rootView, R.id.anchorError);
        }
        View bLogo = (View) ViewFinder.findChildView(R.id.bLogo, rootView);
        if (bLogo == null) {
            throw missingView(rootView, R.id.bLogo);
        }
        View barrierDownload = (View) ViewFinder.findChildView(R.id.barrierDownload, rootView);
        if (barrierDownload == null) {
            throw missingView(rootView, R.id.barrierDownload);
        }
        View btnSave = (View) ViewFinder.findChildView(R.id.btnSave, rootView);
        if (btnSave == null) {
            throw missingView(rootView, R.id.btnSave);
        }
        View gToastAnchor = (View) ViewFinder.findChildView(R.id.gToastAnchor, rootView);
        if (gToastAnchor == null) {
            throw missingView(rootView, R.id.gToastAnchor);
        }
        View ivLoader = (View) ViewFinder.findChildView(R.id.ivLoader, rootView);
        if (ivLoader == null) {
            throw missingView(rootView, R.id.ivLoader);
        }
        View ivLogo = (View) ViewFinder.findChildView(R.id.ivLogo, rootView);
        if (ivLogo == null) {
            throw missingView(rootView, R.id.ivLogo);
        }
        View ivSettings = (View) ViewFinder.findChildView(R.id.ivSettings, rootView);
        if (ivSettings == null) {
            throw missingView(rootView, R.id.ivSettings);
        }
        View lytFollowers = (View) ViewFinder.findChildView(R.id.lytFollowers, rootView);
        if (lytFollowers == null) {
            throw missingView(rootView, R.id.lytFollowers);
        }
        View lytFollowing = (View) ViewFinder.findChildView(R.id.lytFollowing, rootView);
        if (lytFollowing == null) {
            throw missingView(rootView, R.id.lytFollowing);
        }
        View lytHeader = (View) ViewFinder.findChildView(R.id.lytHeader, rootView);
        if (lytHeader == null) {
            throw missingView(rootView, R.id.lytHeader);
        }
        View lytPosts = (View) ViewFinder.findChildView(R.id.lytPosts, rootView);
        if (lytPosts == null) {
            throw missingView(rootView, R.id.lytPosts);
        }
        View lytToolbar = (View) ViewFinder.findChildView(R.id.lytToolbar, rootView);
        if (lytToolbar == null) {
            throw missingView(rootView, R.id.lytToolbar);
        }
        View rvDownload = (View) ViewFinder.findChildView(R.id.rvDownload, rootView);
        if (rvDownload == null) {
            throw missingView(rootView, R.id.rvDownload);
        }
        View rvHighlights = (View) ViewFinder.findChildView(R.id.rvHighlights, rootView);
        if (rvHighlights == null) {
            throw missingView(rootView, R.id.rvHighlights);
        }
        View separator = (View) ViewFinder.findChildView(R.id.separator, rootView);
        if (separator == null) {
            throw missingView(rootView, R.id.separator);
        }
        View tvAppDescription = (View) ViewFinder.findChildView(R.id.tvAppDescription, rootView);
        if (tvAppDescription == null) {
            throw missingView(rootView, R.id.tvAppDescription);
        }
        View tvAppLabel = (View) ViewFinder.findChildView(R.id.tvAppLabel, rootView);
        if (tvAppLabel == null) {
            throw missingView(rootView, R.id.tvAppLabel);
        }
        View tvEditProfile = (View) ViewFinder.findChildView(R.id.tvEditProfile, rootView);
        if (tvEditProfile == null) {
            throw missingView(rootView, R.id.tvEditProfile);
        }
        View tvFollowers = (View) ViewFinder.findChildView(R.id.tvFollowers, rootView);
        if (tvFollowers == null) {
            throw missingView(rootView, R.id.tvFollowers);
        }
        View tvFollowersLabel = (View) ViewFinder.findChildView(R.id.tvFollowersLabel, rootView);
        if (tvFollowersLabel == null) {
            throw missingView(rootView, R.id.tvFollowersLabel);
        }
        View tvFollowing = (View) ViewFinder.findChildView(R.id.tvFollowing, rootView);
        if (tvFollowing == null) {
            throw missingView(rootView, R.id.tvFollowing);
        }
        View tvFollowingLabel = (View) ViewFinder.findChildView(R.id.tvFollowingLabel, rootView);
        if (tvFollowingLabel == null) {
            throw missingView(rootView, R.id.tvFollowingLabel);
        }
        View tvPosts = (View) ViewFinder.findChildView(R.id.tvPosts, rootView);
        if (tvPosts == null) {
            throw missingView(rootView, R.id.tvPosts);
        }
        View tvPostsLabel = (View) ViewFinder.findChildView(R.id.tvPostsLabel, rootView);
        if (tvPostsLabel == null) {
            throw missingView(rootView, R.id.tvPostsLabel);
        }
        View tvTitle = (View) ViewFinder.findChildView(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missingView(rootView, R.id.tvTitle);
        }
        TextView tvUserName = (TextView) ViewFinder.findChildView(R.id.tvUserName, rootView);
        if (tvUserName == null) {
            throw missingView(rootView, R.id.tvUserName);
        }
        View vHighlightsSeparator = (View) ViewFinder.findChildView(R.id.vHighlightsSeparator, rootView);
        if (vHighlightsSeparator == null) {
            throw missingView(rootView, R.id.vHighlightsSeparator);
        }
        return new FragmentHighlightSelectorBinding((ConstraintLayout) rootView, anchorError, bLogo, barrierDownload, btnSave, gToastAnchor, ivLoader, ivLogo, ivSettings, lytFollowers, lytFollowing, lytHeader, lytPosts, lytToolbar, rvDownload, rvHighlights, separator, tvAppDescription, tvAppLabel, tvEditProfile, tvFollowers, tvFollowersLabel, tvFollowing, tvFollowingLabel, tvPosts, tvPostsLabel, tvTitle, tvUserName, vHighlightsSeparator);
    }

    private static NullPointerException missingView(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
