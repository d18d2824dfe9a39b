/*
 * Chooses the analog clock layout resource for each hand pack, with separate branches for medium
 * and regular widget sizes.
 */
package widget

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

enum class HandPack {
    WHITE,
    BLACK,
    PURPLE,
    TOTAL_BLACK;

    /**
     * Both when blocks are exhaustive over the enum, so adding an entry fails compilation until
     * each size branch maps it.
     */
    fun getLayoutId(isMedium: Boolean): Int {
        return if (isMedium) {
            when (this) {
                WHITE -> R.layout.widget_analog_clock_medium_white
                BLACK -> R.layout.widget_analog_clock_medium_black
                PURPLE -> R.layout.widget_analog_clock_medium_purple
                TOTAL_BLACK -> R.layout.widget_analog_clock_medium_totalblack
            }
        } else {
            when (this) {
                WHITE -> R.layout.widget_analog_clock_white
                BLACK -> R.layout.widget_analog_clock_black
                PURPLE -> R.layout.widget_analog_clock_purple
                TOTAL_BLACK -> R.layout.widget_analog_clock_medium_totalblack
            }
        }
    }

    companion object
}
