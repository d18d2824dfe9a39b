/*
 * A text view that acts as one emoji key: it shows the key's text, records where the key sits and
 * turns touches into hint, release and click events for a KeyViewListener. A press gives haptic
 * feedback, sets the key's bounds and asks for a hint. Lifting the finger hides it and calls
 * performClick, so the adapter's click listener runs.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.emoji.EmojiKey
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.emoji.EmojiKeyData
import app.haptic.HapticController
import app.keyboard.hint.KeyHintConfig
import org.koin.core.component.KoinComponent

@SuppressLint("ViewConstructor")
class EmojiKeyView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0), KoinComponent {

    var key = EmojiKey(EmojiKeyData.DEFAULT)
        set(value) {
            field = value
            text = value.model.getLocalizedName(true)
        }

    var keyViewListener: KeyViewListener? = null

    /**
     * Looked up from Koin on the first touch, then cached.
     */
    private val hapticFeedbackLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { this.getKoin().get<HapticController>() }
    private val hapticFeedbackManager: HapticController
        get() = hapticFeedbackLazy

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Layout bounds hold no extra height; each press overwrites them.
        key.hitBounds.set(left, top, right, bottom)
        key.bounds.set(left, top, right, bottom)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (hapticFeedbackManager.retryPolicy.isAllowed() && hapticFeedbackManager.retryPolicy.isEnabled()) {
                    performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                }
                // Key bounds in the parent's coordinates, shifted down by the listener's extra height
                val toolbarHeight = keyViewListener?.getExtraHeight() ?: 0
                val left = x.toInt()
                // For example, x=120, y=40, extra height 48 and a 60×50 view give bounds (120, 88,
                // 180, 138).
                val top = y.toInt() + toolbarHeight
                val right = left + width
                val bottom = top + height
                key.hitBounds.set(left, top, right, bottom)
                key.bounds.set(left, top, right, bottom)
                keyViewListener?.showHint(key, KeyHintConfig.DEFAULT)
                return true
            }

            MotionEvent.ACTION_UP -> {
                keyViewListener?.onRelease()
                performClick()
                return true
            }

            // Cancel hides the hint but skips performClick, so a cancelled gesture never reports a
            // tap.
            MotionEvent.ACTION_CANCEL -> keyViewListener?.onRelease()

        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true
    }

    interface KeyViewListener {
        fun onRelease()
        fun getExtraHeight(): Int
        fun showHint(key: EmojiKey, hintConfiguration: KeyHintConfig)
    }

}
