/*
 * Frame view that inflates an ad-loading layout and binds its close button. After the first
 * layout, it enlarges the button's touch area. Callers register a close callback with
 * setOnCloseClickListener, which fires on touch-down rather than on a completed click.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.ads

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TouchDelegate
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.doOnLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.AdsLoadingBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class AdsLoadingView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    internal val binding: AdsLoadingBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ads_loading, this)
        // The view fails fast with an exception if the layout lacks the close button, so the
        // binding is never built around a missing view.
        val closeButton = ViewBindings.findChildViewById<ImageView>(this, R.id.iv_close_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.iv_close_button)
            )
        binding = AdsLoadingBinding(this, closeButton)

        // Enlarge the close button's touch area once this view has been laid out
        doOnLayout {
            val rect = Rect()
            binding.adsCloseBtn.getHitRect(rect)
            // The rect is in pixels and is padded unevenly. For example, a hit rect of
            // (200,10,240,50) becomes left 100, top -40, right 290, bottom 150.
            rect.top -= 50
            rect.left -= 100
            rect.bottom += 100
            rect.right += 50
            // The delegate is installed on this view, so only touches that land inside this view's
            // own bounds can be redirected to the button.
            touchDelegate = TouchDelegate(rect, binding.adsCloseBtn)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setOnCloseClickListener(onClose: () -> Unit) {
        // The callback runs once per press, on ACTION_DOWN, so it fires even if the finger slides
        // off before lifting.
        binding.adsCloseBtn.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                onClose()
            }
            // Returning true consumes every touch event, so any click listener on the button never
            // receives them.
            true
        }
    }
}
