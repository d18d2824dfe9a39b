package app.keyboard.text2

import android.graphics.Rect
import app.keyboard.view.TextKeyboardView
import base.Keyboard
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.popup.PopupSet
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyVariation
import mode.KeyboardMode

/**
 * Rows of keys for one mode, plus optional primary and secondary popup sets keyed by variation and
 * then by string.
 */
class KeyboardLayout : Keyboard {
    val arrangement: Array<Array<Key>>
    val mode: KeyboardMode
    val primaryPopups: Map<KeyVariation, Map<String, PopupSet<KeyAction>>>?
    val secondaryPopups: Map<KeyVariation, Map<String, PopupSet<KeyAction>>>?

    constructor(
        arrangement: Array<Array<Key>>,
        mode: KeyboardMode,
        primaryPopups: Map<KeyVariation, Map<String, PopupSet<KeyAction>>>?,
        secondaryPopups: Map<KeyVariation, Map<String, PopupSet<KeyAction>>>?
    ) : super(0) {
        this.arrangement = arrangement
        this.mode = mode
        this.primaryPopups = primaryPopups
        this.secondaryPopups = secondaryPopups
    }

    override val rows: Array<Array<Key>>
        get() = arrangement

    /**
     * Places every key on the view: rows of the desired key's height; in a row with the space bar
     * the other keys keep the desired width (action keys 1.5 times it) and space takes the rest,
     * in other rows character keys keep the desired width and action keys share what is left.
     * A row wider than the view is shrunk to fit. Keys are drawn inside their touch area, less the
     * view's key margins (the desired key's visible offset).
     */
    fun layout(view: TextKeyboardView) {
        val desired = view.desiredKey
        val keyWidth = desired.touchBounds.width().toFloat()
        val rowHeight = desired.touchBounds.height()
        val marginH = desired.visibleBounds.left
        val marginV = desired.visibleBounds.top
        val totalWidth = view.measuredWidth.toFloat()
        for ((rowIndex, row) in arrangement.withIndex()) {
            val visibleKeys = row.filter { it.isVisible }
            val isAction = { key: Key -> key.computedData.code < 0 || key.computedData.code == 10 }
            val widths = FloatArray(visibleKeys.size) { i ->
                if (isAction(visibleKeys[i])) keyWidth * 1.5f else keyWidth
            }
            val spaceIndex = visibleKeys.indexOfFirst { it.computedData.code == 32 }
            if (spaceIndex >= 0) {
                widths[spaceIndex] = 0f
                widths[spaceIndex] = (totalWidth - widths.sum()).coerceAtLeast(keyWidth)
            } else {
                val actionIndices = visibleKeys.indices.filter { isAction(visibleKeys[it]) }
                val characterWidth = keyWidth * (visibleKeys.size - actionIndices.size)
                if (actionIndices.isNotEmpty() && characterWidth < totalWidth) {
                    val share = (totalWidth - characterWidth) / actionIndices.size
                    for (i in actionIndices) widths[i] = share
                }
            }
            val sum = widths.sum()
            val scale = if (sum > totalWidth && sum > 0f) totalWidth / sum else 1f
            // Rows narrower than the view are centred.
            var x = if (sum * scale < totalWidth) (totalWidth - sum * scale) / 2f else 0f
            val top = rowIndex * rowHeight
            for ((i, key) in visibleKeys.withIndex()) {
                val width = widths[i] * scale
                key.touchBounds.set(x.toInt(), top, (x + width).toInt(), top + rowHeight)
                key.visibleBounds.set(
                    key.touchBounds.left + marginH,
                    key.touchBounds.top + marginV,
                    key.touchBounds.right - marginH,
                    key.touchBounds.bottom - marginV,
                )
                computeLabelBounds(key, 1.0)
                computeHintBounds(key)
                key.popupSet = popupsOf(key.computedData.label)
                x += width
            }
        }
    }

    /** The popup of the key with this label: the subtype's mapping first, then the default one. */
    private fun popupsOf(label: String): PopupSet<KeyAction> {
        for (mapping in listOf(primaryPopups, secondaryPopups)) {
            val byLabel = mapping?.get(KeyVariation.ALL) ?: continue
            (byLabel[label] ?: byLabel[label.lowercase()])?.let { return it }
        }
        return PopupSet()
    }

    companion object {
        fun computeLabelBounds(
            key: Key,
            scale: Double
        ) {
            // The inset factor is 0.24/scale. At scale 2.0 it is 0.12, so a 100x150 key gets 12 px
            // side insets and 37 px top and bottom, leaving a centred 76x76 square.
            computeBounds(
                key,
                key.contentBounds,
                1.0 / scale * 0.24,
                1.0,
                false
            )
        }

        /**
         * Insets [target] inside the key bounds. The shorter side gets [insetFactor] of its length as inset,
         * the longer side is padded so the content stays square, except for the space key when
         * [uniformSpaceInset] is set. [leftInsetRatio] shifts the content to the left.
         */
        fun computeBounds(
            key: Key,
            target: Rect,
            insetFactor: Double,
            leftInsetRatio: Double,
            uniformSpaceInset: Boolean
        ) {
            val width = key.visibleBounds.width().toDouble()
            val bounds = key.visibleBounds
            val height = bounds.height().toDouble()
            val horizontalInset: Double
            val verticalInset: Double
            if (width < height) {
                horizontalInset = insetFactor * width
                // Code 32 is the space character. With uniformSpaceInset it keeps the same inset
                // on both axes, so its content stretches along the long side.
                verticalInset = if (key.computedData.code == 32 && uniformSpaceInset) {
                    horizontalInset
                } else {
                    (height - (width - horizontalInset * 2.0)) / 2.0
                }
            } else {
                verticalInset = insetFactor * height
                horizontalInset = if (key.computedData.code == 32 && uniformSpaceInset) {
                    verticalInset
                } else {
                    (width - (height - verticalInset * 2.0)) / 2.0
                }
            }
            // leftInsetRatio splits the horizontal inset: left gets ratio*h and right gets
            // h+(1-ratio)*h. With h=10 and ratio 0.7, left is 7 and right is 13, so the width is
            // unchanged but the content moves 3 px left.
            target.left = bounds.left + (horizontalInset * leftInsetRatio).toInt()
            val verticalInsetPx = verticalInset.toInt()
            target.top = bounds.top + verticalInsetPx
            target.right = bounds.right - horizontalInset.toInt() - ((1 - leftInsetRatio) * horizontalInset).toInt()
            target.bottom = bounds.bottom - verticalInsetPx
        }

        fun computeHintBounds(key: Key) {
            // Character keys with a hint shift their label left to leave room for the hint, which
            // TextKeyRenderer draws at 64% of the key width.
            val leftInsetRatio: Double = if (key.computedData.type == KeyType.CHARACTER) {
                if ((key.numericHint ?: key.characterHint) != null) {
                    0.7
                } else {
                    1.0
                }
            } else {
                1.0
            }
            computeBounds(
                key,
                key.labelBounds,
                0.29,
                leftInsetRatio,
                true
            )
        }
    }

    class KeyIterator(val arrangement: Array<Array<Key>>) : Iterator<Key> {
        var rowIndex: Int = 0
        var columnIndex: Int = 0

        override fun hasNext(): Boolean {
            // Iteration ends at the first empty row, so keys in any later rows are not reached.
            return (rowIndex < arrangement.size && columnIndex < arrangement[rowIndex].size)
        }

        override operator fun next(): Key {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            val curRow: Array<Key> = arrangement[rowIndex]
            val key: Key = curRow[columnIndex]
            // Advance the indices
            ++columnIndex
            // Wrapping here keeps columnIndex in range for the next hasNext check.
            if (columnIndex == curRow.size) { // Reached the end of this row, move to next row
                ++rowIndex
                columnIndex = 0
            }
            return key
        }
    }

    fun iterateKeys(): KeyIterator {
        return KeyIterator(arrangement)
    }
}
