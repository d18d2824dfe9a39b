/*
 * Mutable per-key state built on a KeyboardConfig: interaction flags, nullable styling overrides
 * that start null, geometry rectangles and grid position with offsets and rotation.
 */
package app.keyboard.presentation

import android.graphics.Rect

abstract class KeyLayoutBase(@JvmField val data: KeyboardConfig) {

    var isPressed: Boolean = false
    var isVisible: Boolean = true
    var isActive: Boolean = true
    var isLocked: Boolean = false
    var label: String? = null
    var hint: String? = null
    var popupCharacters: String? = null
    var secondaryLabel: String? = null
    var fontSize: Float? = null
    var fontColor: Int? = null
    var backgroundColor: Int? = null
    var iconResId: Int? = null
    var contentDescription: String? = null
    var tooltip: String? = null
    var textResId: Int? = null
    var minWidth: Int? = null
    var maxWidth: Int? = null
    /**
     * The Rect references are val, so each key keeps its own instances and any update must change
     * them in place.
     */
    val bounds: Rect = Rect()
    val hitBounds: Rect = Rect()
    val paddingBounds: Rect = Rect()
    val clipBounds: Rect = Rect()
    /** Where the key is drawn: its hit bounds less the margins. */
    val visibleBounds: Rect get() = hitBounds
    var fontFamily: String? = null
    var letterSpacing: Float = 0.0f
    var rowIndex: Int = -1
    var columnIndex: Int = -1
    var xOffset: Double = 0.0
    var yOffset: Double = 0.0
    var rotation: Double = 0.0
}
