/*
 * A segmented control that builds one equally weighted TextView for each SegmentTab entry and
 * slides an indicator view beneath the selected one. attachViewPager links it both ways: a tab
 * click sets the pager's current item through onTabSelectedListener, and a page change animates
 * the indicator. The animating flag stops page callbacks from starting a second animation while
 * one runs. Tabs follow SegmentTab.entries order, so a tab position names the same page only when
 * the pager's pages use that order too.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.segmentedcontrol

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.SegmentedControlTabBarBinding
import segmenttabs.SegmentTab

@Suppress("MemberVisibilityCanBePrivate")
class SegmentedControlTabBar(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    companion object {
        const val DEFAULT_TAB = 0
    }

    private val binding: SegmentedControlTabBarBinding
    private var onTabSelectedListener: ((Int) -> Unit)? = null
    /**
     * Set when an animateToTab animation starts and cleared when it ends; while set,
     * onPageSelected does nothing.
     */
    private var animating: Boolean = false
    /**
     * A tab's index in this list is the position that every method takes and passes on.
     */
    private val tabViews = ArrayList<TextView>()

    init {
        LayoutInflater.from(context).inflate(R.layout.segmented_control_tab_bar, this)
        binding = SegmentedControlTabBarBinding.bind(this)

        for ((i, item) in SegmentTab.entries.withIndex()) {
            val text = resources.getString(item.titleResId)

            val tabText = TextView(context)
            tabText.text = text
            // Width 0 with weight 1, against a weightSum equal to the tab count, gives each tab an
            // equal share; with three tabs each gets one third.
            tabText.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            tabText.gravity = Gravity.CENTER
            tabText.setTextColor(ContextCompat.getColor(tabText.context, R.color.title_static1))
            tabText.textSize = 13f
            // Clicks go through animateToTab, which also moves the attached pager.
            tabText.setOnClickListener { animateToTab(i) }
            tabViews.add(tabText)
        }

        setBackgroundResource(R.drawable.segmented_bg)
        binding.tabTitles.weightSum = tabViews.size.toFloat()
        for (i in tabViews) {
            binding.tabTitles.addView(i)
        }
        // Same weightSum as the title row, so both rows split their width the same way.
        binding.segmentedControlIndicator.weightSum = tabViews.size.toFloat()
    }

    /**
     * Places the indicator with no animation. A tab's x is only correct after layout, so if the
     * tab is not laid out or has a layout pending, the move waits for its next layout pass.
     */
    private fun setSelectedTab(position: Int) {
        setTabTitlesTextColor(position)
        if (tabViews[position].isLaidOut && !tabViews[position].isLayoutRequested) {
            binding.viewIndicator.translationX = tabViews[position].x
        } else {
            tabViews[position].addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing the listener first makes it run only once.
                    view.removeOnLayoutChangeListener(this)
                    binding.viewIndicator.translationX = tabViews[position].x
                }
            })
        }
    }

    private fun setTabTitlesTextColor(position: Int) {
        for ((i, item) in tabViews.withIndex()) {
            item.setTextColor(
                if (position == i) ContextCompat.getColor(context, R.color.title_static1) else ContextCompat.getColor(
                    context, R.color.kb_title1))
        }
    }

    fun attachViewPager(viewPager: ViewPager2) {
        onTabSelectedListener =
            { position -> viewPager.currentItem = position }
        // Shows the pager's current page at once and does not call the listener.
        setSelectedTab(viewPager.currentItem)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page changes from swipes animate the indicator; a change made while a click
                // animation runs is skipped.
                if (!animating) {
                    animateToTab(position)
                }
            }
        })
    }

    fun animateToTab(position: Int) {
        setTabTitlesTextColor(position)
        // Animates from the indicator's current x to the target tab's x over 300 ms.
        val indicatorDistance = binding.viewIndicator.x
        val objectAnimator =
            ObjectAnimator.ofFloat(binding.viewIndicator,
                View.TRANSLATION_X,
                indicatorDistance,
                tabViews[position].x)
        objectAnimator.duration = 300
        onTabSelectedListener?.invoke(position)
        animating = true
        objectAnimator.start()
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Clearing the flag lets the next page change animate again.
                animating = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

}
