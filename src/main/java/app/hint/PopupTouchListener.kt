package app.hint

import android.view.View

/**
 * A tap on the hint's content closes the popup and then tells the hint's dismiss listener, so the
 * next hint step can follow.
 */
class PopupTouchListener(private val popup: HintPopup) : View.OnClickListener {
    override fun onClick(v: View) {
        val listener = popup.contentView.onHintDismissListener
        popup.dismiss()
        listener?.invoke()
    }
}
