/*
 * Sizes, fills and shows the key preview bubble, and hides it together with the extended popup.
 * Both popup views are created here and, when a layout is passed in, added to it. showPopup first
 * filters out low control codes. It then lets updatePopupSize derive popupWidth, popupHeight and
 * the centring xOffset from the keyboard type and orientation, copies them with the label and
 * flags into the preview's properties, and calls showAt. The read-only getters expose these same
 * fields for the extended popup grid.
 */
package app.keyboard.popup

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup

import app.context.ContextDependencies
import app.keyboard.hint.KeyHintConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.emoji.EmojiKey
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.emoji.EmojiKeyboardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.keyboard.StickerTextKeyboardView
import app.keyboard.presentation.KeyLayoutBase
import app.keyboard.text2.Key
import app.keyboard.view.TextKeyboardView

class PopupController<V : View>(val keyboardView: ViewGroup, recyclerView: InterceptFrameLayout? = null) {
    /**
     * Codes that isPopupAllowed accepts even though they are at or below 32.
     */
    val allowedCodes = listOf(
        10,
        -210,
        -212,
        -213,
    )
    var isShowing = false
    val textSize = keyboardView.resources.getDimension(R.dimen.key_popup_textSize)
    val emojiTextSize = keyboardView.resources.getDimension(R.dimen.key_emoji_popup_textSize)
    val keyMetrics = ContextDependencies(keyboardView.context)
    var popupWidth = keyboardView.resources.getDimension(R.dimen.key_width).toInt()
    var popupHeight = keyboardView.resources.getDimension(R.dimen.key_view_height).toInt()
    var xOffset = 0
    var yOffset = 0

    val popupView = KeyPopupView(keyboardView.context)
    val emojiPopupView = ExtendedPopupView(keyboardView.context)
    /**
     * Without a layout, both views are created but not attached to any parent here.
     */
    init {
        recyclerView?.addView(popupView)
        recyclerView?.addView(emojiPopupView)
    }
    /** Rows of the extended popup: lowerRowSize entries in the lower row, upperRowSize above it. */
    var verticalCount = 0
    var horizontalCount = 0

    // The extended popup's grid, as the keyboard view reads it to find the entry under the finger:
    // cells of popupWidth by a row height, the anchor column (yOffset) over the key at xOffset.
    val keyWidth: Int get() = popupWidth
    /**
     * The row height is 40% of the preview height, so popupHeight 150 gives 60.
     */
    val keyHeight: Int get() = (popupHeight * 0.4f).toInt()
    val upperRowSize: Int get() = verticalCount
    val lowerRowSize: Int get() = horizontalCount
    val isAnchorLeft: Boolean get() = isShowing
    val isAnchorRight: Boolean get() = isAnchored
    val anchorColumn: Int get() = yOffset
    val anchorOffset: Int get() = xOffset

    var lastX: Int = 0
    var lastY: Int = 0
    var isAnchored: Boolean = false
    /**
     * Any other keyboard view type keeps the previous size. In portrait, desired key hit bounds of
     * 100x60 give 110x150, and landscape gives 100x180. xOffset then centres the popup over the
     * key: key width 100 and popup 110 give -5.
     */
    fun updatePopupSize(key: KeyLayoutBase) {
        when (keyboardView) {
            is StickerTextKeyboardView -> {
                if (keyboardView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    popupWidth = keyboardView.desiredKey.hitBounds.width()
                    popupHeight = (keyboardView.desiredKey.hitBounds.height() * 3f).toInt()
                } else {
                    popupWidth = (keyboardView.desiredKey.hitBounds.width() * 1.1f).toInt()
                    popupHeight = (keyboardView.desiredKey.hitBounds.height() * 2.5f).toInt()
                }
            }
            is TextKeyboardView -> {
                if (keyboardView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    popupWidth = keyboardView.desiredKey.hitBounds.width()
                    popupHeight = (keyboardView.desiredKey.hitBounds.height() * 3f).toInt()
                } else {
                    popupWidth = (keyboardView.desiredKey.hitBounds.width() * 1.1f).toInt()
                    popupHeight = (keyboardView.desiredKey.hitBounds.height() * 2.5f).toInt()
                }
            }
            is EmojiKeyboardView -> {
                // Emoji popups are scaled from the pressed key itself rather than from the desired
                // key.
                popupWidth = (key.visibleBounds.width() * 1.1f).toInt()
                popupHeight = (key.visibleBounds.height() * 2.5f).toInt()
            }
        }

        xOffset = (key.visibleBounds.width() - popupWidth) / 2
    }

    fun hidePopups() {
        popupView.apply {
            visibility = View.GONE
            requestLayout()
            invalidate()
        }
        emojiPopupView.apply {
            visibility = View.GONE
            requestLayout()
            invalidate()
            // Hiding also resets the extended popup's selectedIndex to -1.
            properties.selectedIndex = -1
        }
    }

    fun isPopupAllowed(key: KeyLayoutBase): Boolean {
        // Non-Key layouts are always allowed; a Key needs a code above 32 or one listed in
        // allowedCodes.
        if (key !is Key) return true
        val code = key.computedData.code
        val isAscii = code > 32 && code != -902
        return allowedCodes.contains(code) || isAscii
    }

    fun isKeyEligible(key: KeyLayoutBase): Boolean {
        // Codes above 32 pass outright, while codes at or below 32 and -902 pass only if listed in
        // allowedCodes, so code 5 is rejected and code 65 accepted.
        if (key is Key) {
            val code = key.computedData.code
            val isSpecialSym = code <= 32 || code == -902
            return !isSpecialSym || isPopupAllowed(key)
        }
        return true
    }


    fun showPopup(key: KeyLayoutBase, keyHintConfiguration: KeyHintConfig) {
        // No preview is shown for any Key whose code is at most 32, or is -902.
        if (key is Key && (key.computedData.code <= 32 || key.computedData.code == -902)) {
            return
        }
        updatePopupSize(key = key)

        popupView.properties.apply {
            // Determine popup size and offsets
            width = popupWidth
            height = popupHeight
            xOffset = this@PopupController.xOffset
            // Using the negative height makes the popup's bottom meet the anchor's bottom edge:
            // height 150 at key bottom 560 puts the top at 410.
            yOffset = -this.height

            label = when (key) {
                is Key -> key.computedData.asString(true)
                is EmojiKey -> key.emojiData.label(true)
                else -> ""
            }

            labelTextSize = if (key is EmojiKey) emojiTextSize else textSize

            // Determine whether the key has extended popups
            hasExtendedPopups = when (key) {
                is Key -> key.popupSet.popupsFor(keyHintConfiguration).isNotEmpty()
                is EmojiKey -> key.popupSet.lazyPopups.value.isNotEmpty()
                else -> false
            }
            // A non-empty secondaryLabel makes showAt load a background from the anchor's
            // fontFamily path.
            hasCustomBackground = !key.secondaryLabel.isNullOrEmpty()
        }

        // Show
        popupView.showAt(keyboardView, key)

    }

    companion object
}
