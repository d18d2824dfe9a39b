/*
 * Abstract constraint-layout base for hint content, carrying hint text, position values and an
 * optional dismiss callback.
 */
package app.hint

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

abstract class HintLayout(context: Context) : ConstraintLayout(context, null) {
    abstract var hintText: String
    var gravity: Int = 2
    var offsetX: Int = 0
    var offsetY: Int = 0
    var onHintDismissListener: (() -> Unit)? = null

    /**
     * Works the same as assigning onHintDismissListener directly; each call replaces the earlier
     * callback.
     */
    fun setHintDismissListener(dismissAction: () -> Unit) {
        this.onHintDismissListener = dismissAction
    }


    companion object {

    }
}
