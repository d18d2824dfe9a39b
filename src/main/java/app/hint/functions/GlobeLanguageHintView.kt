/*
 * A hint bubble that inflates its layout into itself and binds a message view and an action label.
 * It shows a message with a tappable action label that fires the dismiss listener inherited from
 * HintLayout. Inflation and binding finish in init before any text property can be written, and
 * the setters push new text straight into the bound views. Detaching clears the listener, so it
 * must be assigned again after each reattach.
 */
package app.hint.functions

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.hint.HintLayout
import app.ui.binding.PairTextLayoutBinding
import app.ui.click.bindClick
import app.ui.views.ViewLookup
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class GlobeLanguageHintView(context: Context) : HintLayout(context) {

    private val binding: PairTextLayoutBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_globo_language_hint, this)
        // ivArrow must exist but is not kept in the binding. If ivArrow is found but tvMessage is
        // not, missingId has already moved on, so the error names tvMessage.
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
                        return@run PairTextLayoutBinding(this, tvMessage, tvOKNext)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }

    /**
     * The initial strings are stored without touching the views, so the layout's own text stays
     * visible until a setter runs.
     */
    private var hintTextValue: String = context.resources.getString(R.string.keyboard_language_globe_hint)

    var actionHintText: String = context.resources.getString(R.string.ok_next)
        set(value) {
            field = value
            binding.secondText.text = value
        }

    override var hintText: String
        get() = hintTextValue
        set(value) {
            hintTextValue = value
            binding.firstText.text = value
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Bound again on every attach. Tapping the action label invokes the dismiss listener.
        binding.secondText.bindClick { onHintDismissListener?.invoke() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the listener releases whatever it captured; tapping the label after a reattach
        // does nothing until a new listener is set.
        onHintDismissListener = null
    }
}
