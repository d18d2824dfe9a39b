package styleable

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Styleables of the toolbar cards, read by index (see res/values/ui.xml).
 */
object ToolbarStyleable {
    /** 0 title. */
    @JvmField
    val AppToolbar: IntArray = R.styleable.AppToolbarCard

    /** 0 with coins balance, 1 title. */
    @JvmField
    val AppToolbarWithCoinsBalance: IntArray = R.styleable.AppToolbarWithCoinsBalance

    /** 0 title. */
    @JvmField
    val MainToolbarWithCoinsBalance: IntArray = R.styleable.MainToolbarWithCoinsBalance

    /** 0 title. */
    @JvmField
    val MainNewToolbarWithCoinsBalance: IntArray = R.styleable.MainNewToolbarWithCoinsBalance
}
