/*
 * Shows one emoji key as text and reports presses of it to a KeyViewListener. Assigning key
 * redraws the text from the new key's data. Both layout and each ACTION_DOWN copy the view's
 * rectangle into the key's touch and visible bounds. On ACTION_DOWN that rectangle is shifted down
 * by the listener's offsetY before onPressed receives the key. UP and CANCEL both call onReleased,
 * and only UP also performs a click.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.media.emoji

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKey
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyData
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.HitBox

@SuppressLint("ViewConstructor")
class EmojiKeyView(
    context : Context, attrs : AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    var keyViewListener : KeyViewListener? = null
    var key : EmojiKey = EmojiKey(EmojiKeyData.EMPTY)
        set(value) {
            field = value
            text = key.data.asString(true)
        }

    /**
     * [offsetY] is used to offset the [android.view.MotionEvent] touch coordinate to the background area
     */
    interface KeyViewListener {
        val offsetY : Int

        fun onPressed(key : EmojiKey, hitBox : HitBox)

        fun onReleased()
    }

    override fun onLayout(
        changed : Boolean, l : Int, t : Int, r : Int, b : Int
    ) {
        super.onLayout(
            changed, l, t, r, b
        )

        // These bounds use the layout edges relative to the parent; the next ACTION_DOWN
        // overwrites them with the offset rectangle.
        key.touchBounds.set(
            l, t, r, b
        )

        key.visibleBounds.set(
            l, t, r, b
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event : MotionEvent) : Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // With no listener the offset is 0; for example x=40, y=10, offsetY=100, width 50
                // and height 60 give bounds (40, 110, 90, 170).
                val offsetY = keyViewListener?.offsetY ?: 0
                val l = x.toInt()
                val t = y.toInt() + offsetY
                val r = l + width
                val b = t + height

                key.touchBounds.set(
                    l, t, r, b
                )

                key.visibleBounds.set(
                    l, t, r, b
                )

                keyViewListener?.onPressed(
                    key, HitBox.DEFAULT
                )
            }

            MotionEvent.ACTION_CANCEL -> {
                keyViewListener?.onReleased()
            }

            MotionEvent.ACTION_UP -> {
                keyViewListener?.onReleased()

                performClick()
            }
        }

        // Returning true for every action keeps this view receiving the rest of the gesture,
        // including the ACTION_UP or ACTION_CANCEL that triggers onReleased.
        return true
    }
}
