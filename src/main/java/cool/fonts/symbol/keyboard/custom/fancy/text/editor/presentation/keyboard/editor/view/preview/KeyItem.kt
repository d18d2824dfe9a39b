package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.preview

import androidx.annotation.DrawableRes

/**
 * One key of the theme editor's keyboard preview. [widthRatio] is the key's weight in its row:
 * keys of ratio 1, 1 and 2 take 25%, 25% and 50% of the row.
 */
sealed class KeyItem(val widthRatio: Float) {

    /** An empty gap, used to indent a row. */
    class SpaceItem(widthRatio: Float) : KeyItem(widthRatio)

    /** A key drawn with an icon (shift, delete, enter). */
    class IconItem(@DrawableRes val icon: Int, widthRatio: Float = 1f) : KeyItem(widthRatio)

    /** A key drawn with its label. */
    class LabelItem(val label: String, widthRatio: Float = 1f) : KeyItem(widthRatio)
}
