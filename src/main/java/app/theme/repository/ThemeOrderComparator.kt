/*
 * Orders themes by index, descending: with indices 1 and 3, the theme with 3 comes first.
 */
package app.theme.repository

import keyboard.theme.KeyboardUserTheme

class ThemeOrderComparator : Comparator<KeyboardUserTheme> {
    override fun compare(a: KeyboardUserTheme, b: KeyboardUserTheme): Int {
        val orderA = a.index
        val orderB = b.index
        return orderB.compareTo(orderA)
    }
}
