package app.keyboard.text2

import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.keyboard.presentation.KeyLayoutBase
import app.keyboard.presentation.KeyboardConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.popup.PopupSet

/**
 * One key of a computed keyboard: its layout data, what it types in the current state
 * (computedData), where it sits, and how the key styles (keyboard.hints.KeyThemeApplier) dress it.
 */
class Key(data: KeyboardConfig) : KeyLayoutBase(data) {

    /** What the key types, computed from data for the keyboard's current state. */
    var computedData: KeyAction = KeyAction.PLACEHOLDER

    var isEnabled: Boolean = true

    /** Where touches hit the key, margins included (keyboard coordinates). */
    val touchBounds: Rect get() = bounds

    /** Where the label is drawn. */
    val labelBounds = Rect()

    /** Where the icon is drawn. */
    val contentBounds = Rect()

    /** The symbol (from the symbols layout) shown as this key's hint, by position. */
    var characterHint: KeyAction? = null

    /** The digit (from the symbols layout's first row) shown as this key's hint. */
    var numericHint: KeyAction? = null

    /** The keys a long press offers, from the layout's popup mapping. */
    var popupSet: PopupSet<KeyAction> = PopupSet()

    /** The key's hints, and the one shown under a hint configuration. */
    val textSource: KeyHints get() = KeyHints(characterHint, numericHint)
    val hintResolver: KeyHints get() = textSource

    /** A built-in icon drawable resource, used when the theme gives no icon image. */
    var iconRes: Int? = null

    /** Opacity (0-255) of the pressed background. */
    var alpha: Float? = null

    // How the theme dresses the key (KeyLayoutBase's fields); TextKeyView reads them:
    // textResId background colour, secondaryLabel/tooltip background images, contentDescription/
    // popupCharacters icon images, minWidth/maxWidth label/popup label colours, fontFamily popup
    // background image, letterSpacing elevation, fontSize corner radius, backgroundColor opacity.
    /** Label text size from the theme. */
    var textSize: Float? = null
    /** A drawable built from the image paths; dropped whenever a path changes. */
    var cachedDrawable: Drawable? = null
    /** Key presses play the theme's animations. */
    var showsPopupAnimation: Boolean = false

    /** Computes what the key types and whether it shows in the evaluator's state. */
    fun compute(evaluator: KeyEvaluator) {
        val computed = data.resolveLayout(evaluator) ?: KeyAction.PLACEHOLDER
        computedData = computed
        isVisible = evaluator.shouldSwitch(computed)
        isEnabled = computed.code != 0 || computed.label.isNotEmpty()
        label = computed.asString(false)
    }

    override fun toString(): String = "Key(code=${computedData.code}, label=$label, bounds=$visibleBounds)"
}
