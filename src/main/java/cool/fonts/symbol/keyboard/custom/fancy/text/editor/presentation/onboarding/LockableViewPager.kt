/*
 * A ViewPager whose touch paging can be switched off and whose animated page changes all run for
 * one fixed duration. The swipeable flag gates both touch callbacks, while the init block and the
 * scrollDuration setter both go through setScrollerSpeed, which installs a FixedSpeedScroller into
 * the pager by reflection.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class LockableViewPager(context: Context, attributeSet: AttributeSet?) :
    ViewPager(context, attributeSet) {
    /**
     * False by default, so touch paging stays off until a caller enables it; page changes made
     * from code do not go through these touch methods.
     */
    var swipeable: Boolean = false

    private companion object {
        const val MAX_SCROLL_DURATION: Int = 500
    }

    /**
     * Each assignment builds and installs a new scroller; the default is 500 milliseconds.
     */
    var scrollDuration: Int = MAX_SCROLL_DURATION
        set(value) {
            field = value
            setScrollerSpeed(value)
        }

    init {
        // Set the scroller speed
        setScrollerSpeed(MAX_SCROLL_DURATION)
    }

    private fun setScrollerSpeed(duration: Int) {
        // Any reflection failure is only printed, and the pager keeps whatever scroller it had
        // before.
        try {
            // Swap the pager's private scroller for one with a fixed duration
            val scrollerField =
                ViewPager::class.java.getDeclaredField("j").apply {
                    isAccessible = true
                }

            val scroller = FixedSpeedScroller(duration)
            scrollerField.set(this, scroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Returning false while locked leaves the touch for child views and stops the pager from
        // starting a swipe.
        return if (swipeable) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (swipeable) super.onTouchEvent(event) else false
    }

    inner class FixedSpeedScroller(private val duration: Int) :
        Scroller(context, AccelerateDecelerateInterpolator()) {

        /**
         * The duration ViewPager passes in is ignored in favour of the constructor value, so a
         * jump of one page and a jump of several take the same time.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, this.duration)
        }
    }

}
