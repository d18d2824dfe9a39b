/*
 * Wraps a hint layout, an anchor view, an extra offset and an outside-touch flag for showing as a
 * popup. The constructor is private, so instances come from Builder, and dismiss releases any held
 * popup window.
 */
package app.hint

import android.content.Context
import android.graphics.Point
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow

class HintPopup private constructor(
    internal val context: Context,
    internal val contentView: HintLayout,
    internal val anchorView: View,
    internal val extraOffset: Point = Point(0, 0),
    internal val outsideTouchable: Boolean
) {

    internal var popupWindow: PopupWindow? = null

    internal fun dismiss() {
        // The listener is cleared first so that closing the window here does not run it; once the
        // reference is null, later calls do nothing.
        popupWindow?.setOnDismissListener(null)
        popupWindow?.dismiss()
        popupWindow = null
    }

    data class Builder(
        private val context: Context,
        var contentView: HintLayout? = null,
        var anchorView: ImageView? = null,
        var extraOffset: Point = Point(0, 0),
        var outsideTouchable: Boolean = true,
        private var onDismissListener: (() -> Unit)? = null
    ) {
        /**
         * Throws a NullPointerException if contentView or anchorView is still null; the ImageView
         * anchor is stored as a plain View.
         */
        fun build() = HintPopup(
            context,
            contentView!!,
            anchorView!!,
            extraOffset,
            outsideTouchable
        )
    }


}
