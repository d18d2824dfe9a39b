package app.keyboard.text2

import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.keyboard.presentation.KeyboardConfig

/**
 * One key of a computed keyboard: its layout data, what it types in the current state
 * (computedData), where it sits, and how the key styles (keyboard.hints.KeyThemeApplier) dress it.
 */
class Key(val data: KeyboardConfig) {

    /** What the key types, computed from data for the keyboard's current state. */
    var computedData: KeyAction = KeyAction.PLACEHOLDER

    var isEnabled: Boolean = true
    var isVisible: Boolean = true
    var isPressed: Boolean = false

    /** Where touches hit the key, margins included (keyboard coordinates). */
    val touchBounds = Rect()

    /** Where the key is drawn (keyboard coordinates). */
    val visibleBounds = Rect()

    /** Where the label is drawn. */
    val labelBounds = Rect()

    /** Where the icon is drawn. */
    val contentBounds = Rect()

    var label: String? = null
    var hint: String? = null

    /** The symbol (from the symbols layout) shown as this key's hint, by position. */
    var characterHint: KeyAction? = null

    /** The digit (from the symbols layout's first row) shown as this key's hint. */
    var numericHint: KeyAction? = null

    /** A built-in icon drawable resource, used when the theme gives no icon image. */
    var iconRes: Int? = null

    /** Opacity (0-255) of the pressed background. */
    var alpha: Float? = null

    // How the theme dresses the key; TextKeyView reads these.
    /** Background colour. */
    var textResId: Int? = null
    /** Background image path. */
    var secondaryLabel: String? = null
    /** Pressed background image path. */
    var tooltip: String? = null
    /** Icon image path. */
    var contentDescription: String? = null
    /** Pressed icon image path. */
    var popupCharacters: String? = null
    /** Label colour. */
    var minWidth: Int? = null
    /** Popup label colour. */
    var maxWidth: Int? = null
    /** Popup background image path. */
    var fontFamily: String? = null
    /** Elevation (its shadow takes the label colour). */
    var letterSpacing: Float = 0f
    /** Corner radius. */
    var fontSize: Float = 0f
    /** Background opacity in percent. */
    var backgroundColor: Int? = null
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
        label = computed.asString(true)
    }

    override fun toString(): String = "Key(code=${computedData.code}, label=$label, bounds=$visibleBounds)"
}
