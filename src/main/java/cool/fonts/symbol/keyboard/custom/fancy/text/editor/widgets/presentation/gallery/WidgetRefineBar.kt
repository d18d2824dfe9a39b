/*
 * Builds a bar holding an icon, a title and a list of types, and animates the title's width
 * between its expanded and collapsed sizes. The constructor inflates the layout, checks that each
 * required child is present, then starts in the Idle and Expanded states. While an animation runs,
 * animateWidth sets expandState to Processed, and WidgetRefineBarLayoutManager reads that state to
 * block horizontal scrolling. setState restyles the bar for its refined and unrefined looks.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.gallery

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.RefineAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import animators.WidgetRefineBarUpdateListener
import androidx.core.content.ContextCompat
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.R
import databinding.WidgetRefineBarBinding
import app.ui.views.ViewLookup

class WidgetRefineBar(
    context: Context,
    attributeSet: AttributeSet?,
) : FrameLayout(context, attributeSet), LifecycleOwner {

    /**
     * Processed marks an animation in progress, and animateWidth only starts a new one from
     * Expanded or Collapsed.
     */
    sealed interface ExpandState {
        data object Processed : ExpandState
        data object Expanded : ExpandState
        data object Collapsed : ExpandState
    }

    sealed interface ScrollState {
        data object Idle : ScrollState
        data object Scrolled : ScrollState
    }

    val binding: WidgetRefineBarBinding
    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    lateinit var scrollState: ScrollState
    lateinit var expandState: ExpandState
    /**
     * Holds the title width in pixels, taken the first time animateWidth sees a non-zero width; 0
     * means it has not been measured yet.
     */
    var fullWidth = 0
    var offset = 0f
    /**
     * Starts at construction time, so animateWidth does nothing during the first 300 ms after the
     * bar is built.
     */
    var lastAnimationTime = System.currentTimeMillis()
    var adapter: RefineAdapter? = null

    init {
        // The layout is inflated without attaching, so the view can then be added explicitly as a
        // child of this frame.
        val view: View = LayoutInflater.from(context).inflate(R.layout.widget_refine_bar, this, false)
        this.addView(view)
        val viewBinding: WidgetRefineBarBinding = run {
            // missingId always holds the last ID looked up, so the exception below names the first
            // required child that is absent.
            var missingId = R.id.iv_icon
            val ivIcon = ViewLookup.findChildViewById(missingId, view) as ImageView?
            if (ivIcon != null) {
                missingId = R.id.ll_refine
                val llRefine = ViewLookup.findChildViewById(missingId, view) as LinearLayout?
                if (llRefine != null) {
                    missingId = R.id.rv_types
                    val rvTypes = ViewLookup.findChildViewById(missingId, view) as RecyclerView?
                    if (rvTypes != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewLookup.findChildViewById(missingId, view) as TextView?
                        if (tvTitle != null) {
                            // The inflated root must be a ConstraintLayout, or the cast throws.
                            return@run WidgetRefineBarBinding(view as ConstraintLayout, ivIcon, llRefine, rvTypes, tvTitle)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = viewBinding
        this.scrollState = ScrollState.Idle
        expandState = ExpandState.Expanded
    }

    fun animateWidth(collapse: Boolean) {
        // The title width is re-read on each call until the title has been laid out with a
        // non-zero width; after that the cached value is used, even if the title later changes
        // size.
        if (this.fullWidth == 0) {
            this.fullWidth = binding.tvTitle.width
        }
        // Example: in Expanded with collapse true and at least 300 ms since lastAnimationTime, a
        // cached width of 180 animates from 180 down to 0 over 200 ms; Expanded with collapse
        // false, or Collapsed with collapse true, does nothing.
        if ((expandState != ExpandState.Processed) && (expandState != ExpandState.Expanded || collapse) &&
            (expandState != ExpandState.Collapsed || !collapse) &&
            System.currentTimeMillis() - this.lastAnimationTime >= 300
        ) {
            this.expandState = ExpandState.Processed
            val valueAnimator: ValueAnimator = if (collapse) ValueAnimator.ofInt(this.fullWidth, 0)
            else ValueAnimator.ofInt(0, this.fullWidth)
            valueAnimator.duration = 200
            valueAnimator.addUpdateListener(WidgetRefineBarUpdateListener(this))
            valueAnimator.start()
        }
    }

    /**
     * Backed by lifecycleRegistry; nothing in this class advances its state.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun setState(isRefined: Boolean) {
        val binding = binding
        // Refined hides the type list and uses the selected background with red_main; unrefined
        // shows the list with the stroke background and crimson_main.
        binding.rvTypes.visibility = if (isRefined) GONE else VISIBLE
        binding.llRefine.setBackgroundResource(if (isRefined) R.drawable.bg_adjust_selected else R.drawable.bg_light_stroke)
        val color: Int = ContextCompat.getColor(
            context,
            if (isRefined) R.color.red_main else R.color.crimson_main
        )
        binding.tvTitle.setTextColor(color)
        // SRC_IN tints every opaque pixel of the icon with the same color as the title.
        binding.ivIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    companion object
}
