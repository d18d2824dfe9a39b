package res

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Styleable of AppToolbarWithCoinsBalance, read by index: 0 back button visible, 1 with coins
 * balance, 2 settings button visible, 3 title.
 */
object ToolbarStyleable {
    @JvmField
    val AppToolbar: IntArray = R.styleable.AppToolbar
}
