/*
 * Describes the preview keyboard as rows of KeyItems with width weights, one subclass per script.
 * Rows are built from helpers, so every letter key has weight 1 and the side keys are sized to
 * match: in LatinLayout each row sums to 10; the third row, for example, is 1.5 + 7 + 1.5. The
 * shared bottom row differs only in its space bar label.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.view.preview

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * The rows of keys the theme editor's preview draws for the selected keyboard script, top row
 * first.
 */
sealed class KeyboardLayout(val data: List<List<KeyItem>>) {

    class LatinLayout : KeyboardLayout(
        listOf(
            letters("qwertyuiop"),
            listOf(KeyItem.SpaceItem(0.5f)) + letters("asdfghjkl") + KeyItem.SpaceItem(0.5f),
            listOf(KeyItem.IconItem(R.drawable.ic_keyboard_caps, 1.5f)) + letters("zxcvbnm") +
                KeyItem.IconItem(R.drawable.ic_keyboard_backspace, 1.5f),
            bottomRow("<English>"),
        )
    )

    class CyrillicLayout : KeyboardLayout(
        listOf(
            letters("йцукенгшщзх"),
            letters("фывапролджэ"),
            listOf(KeyItem.IconItem(R.drawable.ic_keyboard_caps, 1.5f)) + letters("ячсмитьбю") +
                KeyItem.IconItem(R.drawable.ic_keyboard_backspace, 1.5f),
            bottomRow("<Русский>"),
        )
    )

    private companion object {
        fun letters(keys: String): List<KeyItem> = keys.map { KeyItem.LabelItem(it.toString()) }

        /**
         * Weights 1.5, 1, 5, 1 and 1.5 sum to 10, so the space bar takes half the row.
         */
        fun bottomRow(spaceLabel: String): List<KeyItem> = listOf(
            KeyItem.LabelItem("?123", 1.5f),
            KeyItem.LabelItem(","),
            KeyItem.LabelItem(spaceLabel, 5f),
            KeyItem.LabelItem("."),
            KeyItem.IconItem(R.drawable.ic_done, 1.5f),
        )
    }
}
