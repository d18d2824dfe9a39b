/*
 * Enlarges the close button's touch area after the first layout by setting a TouchDelegate on its
 * parent that covers a widened copy of the button's hit rect.
 */
package ads.rewarded

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.ads.RewardedAdActivity

class TouchAreaExpander(
    private val activity: RewardedAdActivity,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removed first so the delegate is set up once, not again on each later layout.
        view.removeOnLayoutChangeListener(this)
        val rect = Rect()
        with(RewardedAdActivity.Companion) {
            activity.binding.ivCloseButton.getHitRect(rect)
            rect.apply {
                // Example: a hit rect of left 0, top 0, right 40, bottom 40 becomes -100, -50, 90,
                // 140.
                this.top -= 50
                this.left -= 100
                this.bottom += 100
                this.right += 50
            }
            (activity.binding.ivCloseButton.parent as View).touchDelegate = TouchDelegate(rect, activity.binding.ivCloseButton)
        }
    }
}
