/*
 * Builds the view binding for the highlight selector screen by looking up each child view by ID in
 * the inflated root view. The error guideline, both barriers, loader, settings icon, header and
 * counter layouts and user name are kept nullable. Every other lookup falls back to missingView,
 * which throws with the resource name of the absent ID. The root itself is cast to
 * ConstraintLayout, and the collected views are handed to the binding constructor in its
 * positional parameter order.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentHighlightSelectorBinding

internal object HighlightSelectorBinder {

    /**
     * Called by the fragment's viewBinding delegate with the fragment's root view. Required
     * lookups run top to bottom, so when several views are absent, only the first one checked is
     * reported.
     */
    fun bind(view: View): FragmentHighlightSelectorBinding {
        // A null result here stays null instead of throwing, as it does for every lookup below
        // that has no elvis fallback.
        val guidelineError = ViewBindings.findChildViewById<View>(view, R.id.anchorError) as Guideline?
        val barrierError = ViewBindings.findChildViewById<View>(view, R.id.bLogo) as Barrier?
        val barrierDownload = ViewBindings.findChildViewById<View>(view, R.id.barrierDownload) as Barrier?
        val btnSave = ViewBindings.findChildViewById<View>(view, R.id.btnSave) as AppCompatImageView?
            ?: missingView(view, R.id.btnSave)
        val gToastAnchor = ViewBindings.findChildViewById<View>(view, R.id.gToastAnchor) as Guideline?
            ?: missingView(view, R.id.gToastAnchor)
        val ivLoader = ViewBindings.findChildViewById<View>(view, R.id.ivLoader) as LottieAnimationView?
        val ivLogo = ViewBindings.findChildViewById<View>(view, R.id.ivLogo) as AppCompatImageView?
            ?: missingView(view, R.id.ivLogo)
        val ivSettings = ViewBindings.findChildViewById<View>(view, R.id.ivSettings) as AppCompatImageView?
        val lytFollowers = ViewBindings.findChildViewById<View>(view, R.id.lytFollowers) as LinearLayout?
        val lytFollowing = ViewBindings.findChildViewById<View>(view, R.id.lytFollowing) as LinearLayout?
        val lytHeader = ViewBindings.findChildViewById<View>(view, R.id.lytHeader) as ConstraintLayout?
        val lytPosts = ViewBindings.findChildViewById<View>(view, R.id.lytPosts) as LinearLayout?
        val lytToolbar = ViewBindings.findChildViewById<View>(view, R.id.lytToolbar) as Toolbar?
            ?: missingView(view, R.id.lytToolbar)
        val rvDownload = ViewBindings.findChildViewById<View>(view, R.id.rvDownload) as RecyclerView?
            ?: missingView(view, R.id.rvDownload)
        val rvHighlights = ViewBindings.findChildViewById<View>(view, R.id.rvHighlights) as RecyclerView?
            ?: missingView(view, R.id.rvHighlights)
        // Typed as plain View, so any view class carrying this ID passes the cast.
        val separator = ViewBindings.findChildViewById<View>(view, R.id.separator) as View?
            ?: missingView(view, R.id.separator)
        val tvAppDescription = ViewBindings.findChildViewById<View>(view, R.id.tvAppDescription) as TextView?
            ?: missingView(view, R.id.tvAppDescription)
        val tvAppLabel = ViewBindings.findChildViewById<View>(view, R.id.tvAppLabel) as TextView?
            ?: missingView(view, R.id.tvAppLabel)
        val tvEditProfile = ViewBindings.findChildViewById<View>(view, R.id.tvEditProfile) as TextView?
            ?: missingView(view, R.id.tvEditProfile)
        val tvFollowers = ViewBindings.findChildViewById<View>(view, R.id.tvFollowers) as TextView?
            ?: missingView(view, R.id.tvFollowers)
        val tvFollowersLabel = ViewBindings.findChildViewById<View>(view, R.id.tvFollowersLabel) as TextView?
            ?: missingView(view, R.id.tvFollowersLabel)
        val tvFollowing = ViewBindings.findChildViewById<View>(view, R.id.tvFollowing) as TextView?
            ?: missingView(view, R.id.tvFollowing)
        val tvFollowingLabel = ViewBindings.findChildViewById<View>(view, R.id.tvFollowingLabel) as TextView?
            ?: missingView(view, R.id.tvFollowingLabel)
        val tvPosts = ViewBindings.findChildViewById<View>(view, R.id.tvPosts) as TextView?
            ?: missingView(view, R.id.tvPosts)
        val tvPostsLabel = ViewBindings.findChildViewById<View>(view, R.id.tvPostsLabel) as TextView?
            ?: missingView(view, R.id.tvPostsLabel)
        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tvTitle) as TextView?
            ?: missingView(view, R.id.tvTitle)
        // The user name view is optional, so no fallback is attached.
        val tvUserName = ViewBindings.findChildViewById<View>(view, R.id.tvUserName) as TextView?
        val vHighlightsSeparator = ViewBindings.findChildViewById<View>(view, R.id.vHighlightsSeparator) as View?
            ?: missingView(view, R.id.vHighlightsSeparator)
        // Casting the root throws ClassCastException if the layout's root is not a
        // ConstraintLayout. Arguments are positional, so their order must match the binding
        // constructor's parameters exactly.
        return FragmentHighlightSelectorBinding(
            view as ConstraintLayout,
            guidelineError,
            barrierError,
            barrierDownload,
            btnSave,
            gToastAnchor,
            ivLoader,
            ivLogo,
            ivSettings,
            lytFollowers,
            lytFollowing,
            lytHeader,
            lytPosts,
            lytToolbar,
            rvDownload,
            rvHighlights,
            separator,
            tvAppDescription,
            tvAppLabel,
            tvEditProfile,
            tvFollowers,
            tvFollowersLabel,
            tvFollowing,
            tvFollowingLabel,
            tvPosts,
            tvPostsLabel,
            tvTitle,
            tvUserName,
            vHighlightsSeparator
        )
    }

    // A view the layout has to contain is absent
    private fun missingView(view: View, id: Int): Nothing {
        // getResourceName throws Resources.NotFoundException for an unknown ID, and that exception
        // would then replace the one below.
        val resourceName = view.resources.getResourceName(id)
        // The Nothing return type lets each elvis expression above keep a non-null type.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
