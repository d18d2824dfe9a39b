/*
 * A swipe-language hint bubble that inflates its layout into itself and binds tvMessage as title
 * and tvOKNext as subtitle. The hint text drives the title and the action text drives the
 * subtitle, each setter writing its view immediately. A tap on the subtitle invokes the inherited
 * dismiss listener, bound on every attach and dropped on detach.
 */
package app.hint.functions

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.hint.HintLayout
import app.ui.binding.ItemTitleSubtitleBinding
import app.ui.click.bindClick
import app.ui.views.ViewLookup
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class SwipeLanguageHintView(context: Context) : HintLayout(context) {

    private val binding: ItemTitleSubtitleBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_swipe_language_hint, this)
        // A missing child throws during construction; missingId records which of ivArrow,
        // tvMessage or tvOKNext was absent first.
        binding = run {
            // Id of the first required child that could not be found
            var missingId = R.id.ivArrow
            if (ViewLookup.findChildViewById(R.id.ivArrow, this) as ImageView? != null) {
                missingId = R.id.tvMessage
                val tvMessage = ViewLookup.findChildViewById(R.id.tvMessage, this) as TextView?
                if (tvMessage != null) {
                    missingId = R.id.tvOKNext
                    val tvOKNext = ViewLookup.findChildViewById(R.id.tvOKNext, this) as TextView?
                    if (tvOKNext != null) {
                        return@run ItemTitleSubtitleBinding(this, tvMessage, tvOKNext)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }

    /**
     * Initial values are held in memory only; the views show whatever the layout defines until a
     * setter is called.
     */
    private var hintTextValue: String = context.resources.getString(R.string.keyboard_language_swipe_hint)

    var actionHintText: String = context.resources.getString(R.string.ok_next)
        set(value) {
            field = value
            binding.subtitle.text = value
        }

    override var hintText: String
        get() = hintTextValue
        set(value) {
            hintTextValue = value
            binding.title.text = value
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Binding again on each attach restores the tap handler after a detach/attach cycle; the
        // listener itself must still be supplied.
        binding.subtitle.bindClick { onHintDismissListener?.invoke() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing here means a reattached view has no dismiss action until the listener is set
        // again.
        onHintDismissListener = null
    }
}
