/*
 * Installs a one-time layout listener that enlarges the touch area of the close button inside
 * adsLoadingView and gives that enlarged area to the loading view as a touch delegate.
 */
package app.ads

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.ads.AdsLoadingView

internal class TouchDelegateInstaller(
    private val adsLoadingView: AdsLoadingView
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
        oldBottom: Int
    ) {
        // The listener removes itself on the first layout change, so the delegate is built once
        // and later layouts never recompute it.
        view.removeOnLayoutChangeListener(this)
        val rect = Rect()
        adsLoadingView.binding.adsCloseBtn.getHitRect(rect)

        // The hit rectangle grows by 50 px at the top and right and by 100 px at the left and
        // bottom, so a 40×40 button gets a 190×190 touch area.
        rect.top -= 50
        rect.left -= 100
        rect.bottom += 100
        rect.right += 50

        adsLoadingView.touchDelegate = TouchDelegate(rect, adsLoadingView.binding.adsCloseBtn)
    }
}
