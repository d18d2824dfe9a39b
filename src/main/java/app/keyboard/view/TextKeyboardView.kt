package app.keyboard.view

import android.graphics.Color
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.keyboard.compose.keyboardComponents
import app.keyboard.popup.KeyTextSource
import app.keyboard.popup.PopupItem
import app.keyboard.text2.Key
import app.keyboard.text2.KeyAction
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.delay

class TextKeyboardView : KeyboardView
{
    // TOUCH

    class InvalidateLambda(private val view: TextKeyboardView, val key: Key) {
        suspend operator fun invoke(): Boolean
        {
            // Returns whatever the gesture handler reports for this key.
            return view.gestureHandler.handle(key)
        }
    }

    class TouchDownPopupLambda(private val view: TextKeyboardView, private val key: Key, private val touchPointer: TouchPointer)
    {

        suspend operator fun invoke()
        {
            val popupKeys: KeyTextSource<KeyAction> = key.popupKeys

            // Long press delay in milliseconds
            val longPressDelay = view.prefs.current().longPressDelay

            // Codes -210 and 32 send LONG_PRESS_SPACE and -1 sends LONG_PRESS_SHIFT, both after
            // 2.5 times the delay (300 ms becomes 750 ms). Every other key opens its popup after
            // the plain delay.
            when (key.data.code)
            {
                -210, 32 ->
                {
                    delay((longPressDelay * 2.5F).toLong())

                    val editor = keyboardComponents(view).inputManager().editor
                    editor.send(KeyAction.LONG_PRESS_SPACE)
                    // Marks this touch as consumed once the space long press has been sent.
                    touchPointer.consumed = true
                }

                -1 ->
                {
                    delay((longPressDelay * 2.5F).toLong())
                    doViewSection(view)
                }

                else ->
                {
                    delay(longPressDelay.toLong())
                    doPopupSection(popupKeys)
                }
            }
        }

        private suspend fun doViewSection(view: View)
        {
            val editor = keyboardComponents(view).inputManager().editor
            editor.send(KeyAction.LONG_PRESS_SHIFT)

            val hapticController = keyboardComponents(view).hapticController()
            val retryPolicy = hapticController.retryPolicy
            // Haptic feedback needs the retry policy both enabled and allowing it.
            if (retryPolicy.isEnabled()) {
                if (retryPolicy.isAllowed()) view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
        }

        private fun doPopupSection(keyTextSource: KeyTextSource<KeyAction>)
        {
            if (view.popupManager.isSuitableForPopups(key))
            {
                // Without popup keys nothing happens, not even haptic feedback.
                if (!keyTextSource.getPopupKeys(view.keyHintConfig).isEmpty())
                {
                    view.popupManager.run {
                        val keyHintConfig = view.keyHintConfig

                        if (isSuitableForExtendedPopup(key))
                        {
                            // Shown only when not already visible, so an open popup is reused.
                            if (popupView.visibility != View.VISIBLE) show(key)

                            val keyRect = key.bounds
                            // The two flags are set as opposites: a key in the left half grows the
                            // popup rightwards, otherwise it is anchored from the right. The
                            // trailing "else 0" branches below are never reached.
                            isShowing = keyRect.left < keyboardView.measuredWidth / 2
                            isAnchored = !isShowing

                            val size = keyTextSource.getPopupKeys(keyHintConfig).size

                            if (size > 0)
                            {
                                var pointerIndex = 0

                                // Examples: 3 keys give one row of 3; 7 keys give 3 + 4; 8 keys
                                // give 4 + 4. The wider row is the horizontal one.
                                when (size)
                                {
                                    in 1..5 -> // Up to five keys fit on a single row
                                    {
                                        verticalCount = 0
                                        horizontalCount = size
                                    }
                                    in 6..Int.MAX_VALUE ->
                                    {   // Split the keys over two rows
                                        when (size % 2)
                                        {
                                            1 ->
                                            {
                                                verticalCount = (size - 1) / 2
                                                horizontalCount = verticalCount + 1
                                            }
                                            0 ->
                                            {
                                                verticalCount = size / 2
                                                horizontalCount = verticalCount
                                            }
                                        }
                                    }
                                }

                                // The pointer starts mid-row: 5 columns give 2, 4 give 1. With
                                // popupWidth 40 and 50 px of room, index 2 drops to 1 because 50 <
                                // 80 and stops because 50 >= 40.
                                if (horizontalCount > 1)
                                {
                                    // Start from the middle of the row
                                    pointerIndex = when (horizontalCount % 2)
                                    {
                                        1 -> (horizontalCount - 1) / 2
                                        0 -> horizontalCount / 2 - 1
                                        else -> 0
                                    }
                                    // Horizontal room on the side the row extends toward.
                                    val keyCenterX = if (isShowing) keyRect.left + xOffset else if (isAnchored) keyboardView.measuredWidth - (keyRect.left + xOffset + popupWidth) else 0
                                    // Move the pointer towards the edge while the popup would not fit beside the key
                                    while (pointerIndex > 0 && keyCenterX < popupWidth * pointerIndex)
                                    {
                                        pointerIndex--
                                    }
                                }

                                yOffset = pointerIndex

                                emojiPopupView.properties.rows.clear() // Get rid of the characters from the last popup
                                // Example: 7 keys (3 + 4) with yOffset 1 give slot 4 when growing
                                // rightwards and slot 5 when anchored.
                                val pointerPosition = if (isShowing) { yOffset + verticalCount }
                                                    else if (isAnchored) horizontalCount - 1 - yOffset + verticalCount
                                                    else 0
                                // Negative entries mark the prioritized slots (-1 at the pointer,
                                // -2 and -3 beside it). The rest count up from 0. With 5 keys,
                                // pointer 2 and 3 prioritized keys, the result is [0, -3, -1, -2,
                                // 1]. Each value is passed unchanged to getOrNull.
                                val popupExtensionOrder = IntArray(size) { 0 }

                                // Mark the slots of the prioritized keys around the pointer position
                                when (keyTextSource.getPopupKeys(keyHintConfig).prioritized.size) {
                                    1 -> {
                                        popupExtensionOrder[pointerPosition] = -1
                                    }
                                    2 -> {
                                        popupExtensionOrder[pointerPosition] = -1
                                        if (pointerPosition + 1 < size) popupExtensionOrder[pointerPosition + 1] = -2
                                        else if ((pointerPosition - 1) >= 0) popupExtensionOrder[pointerPosition - 1] = -2
                                    }
                                    3 -> {
                                        popupExtensionOrder[pointerPosition] = -1
                                        if (pointerPosition + 1 < size && pointerPosition - 1 >= 0) {
                                            // One neighbour on each side.
                                            popupExtensionOrder[pointerPosition + 1] = -2
                                            popupExtensionOrder[pointerPosition - 1] = -3
                                        } else if (pointerPosition + 2 < size) {
                                            // Both neighbours on the right.
                                            popupExtensionOrder[pointerPosition + 1] = -2
                                            popupExtensionOrder[pointerPosition + 2] = -3
                                        } else if (pointerPosition - 2 >= 0) {
                                            // Both neighbours on the left.
                                            popupExtensionOrder[pointerPosition - 1] = -2

                                            popupExtensionOrder[pointerPosition - 2] = -3
                                        }
                                    }
                                }

                                // Fill the remaining slots with the other keys in order
                                var max = popupExtensionOrder.size - 1
                                // Size is positive here, so max is always size - 1.
                                if (max < 0) max = 0
                                if (max >= 0) {
                                    var negativeCount = 0
                                    for (i in 0..max) {
                                        if (popupExtensionOrder[i] < 0) {
                                            negativeCount++
                                            continue
                                        } else {
                                            popupExtensionOrder[i] = i - negativeCount
                                        }
                                    }
                                }

                                // With two rows, the first verticalCount slots go to row 1 and the
                                // rest to row 0. With 7 keys, slots 0 to 2 go to row 1.
                                if (verticalCount > 0) emojiPopupView.properties.rows.add(ArrayList())
                                emojiPopupView.properties.rows.add(ArrayList())

                                if (max >= 0) {
                                    for (i in 0..max) {

                                        val actions = popupExtensionOrder[i]
                                        val item = run {
                                            val context = provider.dependencies.context
                                            val keys = keyTextSource.getPopupKeys(keyHintConfig)

                                            // Any order value that is not a valid entry aborts the
                                            // popup with an exception.
                                            val action = keys.getOrNull(actions)
                                                ?: throw IndexOutOfBoundsException("Specified index $actions is not an valid entry in this PopupKeys!")

                                            // -255, -213 and -212 get special items (text, a
                                            // drawable, a fixed string); other codes show their
                                            // own text.
                                            when (action.code) {

                                                -255 -> PopupItem.Tld(action.asString(true), actions)
                                                -213 -> PopupItem.Icon(ContextCompat.getDrawable(context, R.drawable.ic_sentiment_satisfied) ?: throw RuntimeException("getDrawable"), actions)

                                                -212 -> {
                                                    PopupItem.Text(context.resources.getString(R.string.key__view_characters), actions)
                                                }
                                                else -> {
                                                    PopupItem.Text(action.asString(true), actions)
                                                }

                                            }

                                        }

                                        emojiPopupView.properties.rows[if (i < verticalCount && verticalCount > 0) 1 else 0].add(item)
                                    }
                                }

                                val popupTotalWidth = horizontalCount * popupWidth
                                // Each row is 0.4 of popupHeight: 100 gives 40 for one row and 80
                                // for two.
                                val popupTotalHeight = (if (verticalCount > 0) popupHeight * 0.4F * 2.0F else popupHeight * 0.4F).toInt()

                                // Centres one cell over the key, then shifts so the pointer slot
                                // sits above it. With key width 60, popupWidth 40, yOffset 1 and 4
                                // columns, this is -30 growing rightwards and -70 when anchored.
                                val popupX = (keyRect.width() - popupWidth) / 2 + (if (isShowing) popupWidth * -yOffset else if (isAnchored) yOffset * popupWidth + (-popupTotalWidth + popupWidth) else 0)
                                // Placed above the key, raised one more row height when there are
                                // two rows.
                                val popupY = -popupHeight - (if (verticalCount > 0) (popupHeight * 0.4F).toInt() else 0)

                                val properties = emojiPopupView.properties
                                properties.width = popupTotalWidth
                                properties.height = popupTotalHeight
                                properties.x = popupX
                                properties.y = popupY
                                properties.gravity = if (isShowing) Gravity.START else Gravity.END
                                properties.textSize = textSize
                                properties.index = pointerPosition

                                popupView.properties.needsLayout = false
                                popupView.showAt(keyboardView, key)

                                val p = emojiPopupView.paint
                                val props = emojiPopupView.layout

                                // Margins are in window coordinates: the key's window position
                                // plus the offsets, with y measured from the key's bottom edge.
                                val loc = IntArray(2)
                                keyboardView.getLocationInWindow(loc)

                                val absX = loc[0] + keyRect.left
                                val absY = loc[1] + keyRect.top
                                val bottomY = keyRect.height() + absY
                                val lp = emojiPopupView.layoutParams
                                // Existing FrameLayout params are updated in place; any other type
                                // is replaced.
                                if (lp is FrameLayout.LayoutParams) {
                                    lp.width = props.width
                                    lp.height = props.height
                                    lp.setMargins(absX + props.x, bottomY + props.y, 0, 0)
                                } else {
                                    val flp = FrameLayout.LayoutParams(props.width, props.height)
                                    flp.setMargins(absX + props.x, bottomY + props.y, 0, 0)
                                    emojiPopupView.layoutParams = flp
                                }
                                p.textSize = props.textSize
                                p.color = key.labelColor ?: Color.BLACK
                                // Emoji text is 60% of the label size, so 30 becomes 18.
                                emojiPopupView.emojiPaint.textSize = props.textSize * 0.6f
                                if (emojiPopupView.visibility == View.VISIBLE) {
                                    emojiPopupView.requestLayout()
                                    emojiPopupView.invalidate()
                                }
                                emojiPopupView.visibility = View.VISIBLE
                                emojiPopupView.requestLayout()
                                emojiPopupView.invalidate()

                                popupView.properties.needsMeasure = false
                                popupView.invalidate()
                            }
                        }
                    }

                    // This runs whenever popup keys exist, even when no extended popup was shown.
                    val retryPolicy = keyboardComponents(view).hapticController().retryPolicy
                    if (retryPolicy.isEnabled())
                    {
                        if (retryPolicy.isAllowed()) view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    }
                }
            }
        }
    }
}
