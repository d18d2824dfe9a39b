/*
 * A language-settings hint bubble built from its own layout. It binds a message view and an
 * "OK/next" label, requiring an arrow view that it never uses afterwards. Changing either text
 * property updates the matching view at once. Tapping the label calls the dismiss listener from
 * HintLayout, which is rebound on attach and cleared on detach.
 */
package app.hint.functions

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.hint.HintLayout
import app.ui.binding.ItemTextPairBinding
import app.ui.click.bindClick
import app.ui.views.ViewLookup
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class SettingsLanguageHintView(context: Context) : HintLayout(context) {

    private val binding: ItemTextPairBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_settings_language_hint, this)
        // The three lookups run in order, and missingId advances before each one. For example, if
        // tvOKNext alone is absent, the thrown message names tvOKNext.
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
                        return@run ItemTextPairBinding(this, tvMessage, tvOKNext)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }

    /**
     * These defaults live only in the backing values; nothing here writes them to the views, so
     * only later assignments change what is shown.
     */
    private var hintTextValue: String = context.resources.getString(R.string.keyboard_language_settings_hint)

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
        // The label's click is set again on each attach, and tapping it invokes the dismiss
        // listener.
        binding.secondText.bindClick { onHintDismissListener?.invoke() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detach the listener is null, so a view that is attached again dismisses nothing
        // unless a caller sets it anew.
        onHintDismissListener = null
    }
}
