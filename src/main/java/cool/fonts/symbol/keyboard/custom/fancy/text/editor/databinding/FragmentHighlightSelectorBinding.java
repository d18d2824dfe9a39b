/*
 * Holds typed references to the views of a ConstraintLayout screen: a toolbar, two lists, many
 * text labels, images and layout helpers. Unlike the other bindings here, it has no inflate or
 * bind; whoever constructs it must find the views and pass them in. Nine fields are @Nullable and
 * may be null, while the rest are marked @NonNull, so callers must check the nullable ones before
 * using them.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import binding.LayoutBinding;

/**
 * Binding of the fragment_highlight_selector layout: its root and the views with ids that the code uses
 * (HighlightSelectorBinder finds them; the optional ones may be null).
 */
public final class FragmentHighlightSelectorBinding implements LayoutBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @Nullable
    public final Guideline anchorError;

    @Nullable
    public final Barrier bLogo;

    @Nullable
    public final Barrier barrierDownload;

    @NonNull
    public final AppCompatImageView btnSave;

    @NonNull
    public final Guideline gToastAnchor;

    @Nullable
    public final LottieAnimationView ivLoader;

    @NonNull
    public final AppCompatImageView ivLogo;

    @Nullable
    public final AppCompatImageView ivSettings;

    @Nullable
    public final LinearLayout lytFollowers;

    @Nullable
    public final LinearLayout lytFollowing;

    @Nullable
    public final ConstraintLayout lytHeader;

    @Nullable
    public final LinearLayout lytPosts;

    @NonNull
    public final Toolbar lytToolbar;

    @NonNull
    public final RecyclerView rvDownload;

    @NonNull
    public final RecyclerView rvHighlights;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView tvAppDescription;

    @NonNull
    public final TextView tvAppLabel;

    @NonNull
    public final TextView tvEditProfile;

    @NonNull
    public final TextView tvFollowers;

    @NonNull
    public final TextView tvFollowersLabel;

    @NonNull
    public final TextView tvFollowing;

    @NonNull
    public final TextView tvFollowingLabel;

    @NonNull
    public final TextView tvPosts;

    @NonNull
    public final TextView tvPostsLabel;

    @NonNull
    public final TextView tvTitle;

    @Nullable
    public final TextView tvUserName;

    @NonNull
    public final View vHighlightsSeparator;

    public FragmentHighlightSelectorBinding(@NonNull ConstraintLayout rootView, @Nullable Guideline anchorError, @Nullable Barrier bLogo, @Nullable Barrier barrierDownload, @NonNull AppCompatImageView btnSave, @NonNull Guideline gToastAnchor, @Nullable LottieAnimationView ivLoader, @NonNull AppCompatImageView ivLogo, @Nullable AppCompatImageView ivSettings, @Nullable LinearLayout lytFollowers, @Nullable LinearLayout lytFollowing, @Nullable ConstraintLayout lytHeader, @Nullable LinearLayout lytPosts, @NonNull Toolbar lytToolbar, @NonNull RecyclerView rvDownload, @NonNull RecyclerView rvHighlights, @NonNull View separator, @NonNull TextView tvAppDescription, @NonNull TextView tvAppLabel, @NonNull TextView tvEditProfile, @NonNull TextView tvFollowers, @NonNull TextView tvFollowersLabel, @NonNull TextView tvFollowing, @NonNull TextView tvFollowingLabel, @NonNull TextView tvPosts, @NonNull TextView tvPostsLabel, @NonNull TextView tvTitle, @Nullable TextView tvUserName, @NonNull View vHighlightsSeparator) {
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
        // The return type is ConstraintLayout, matching the root type of this layout instead of
        // the LinearLayout used by the sibling bindings.
        return rootView;
    }
}
