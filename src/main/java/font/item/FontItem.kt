/*
 * Pairs a font with a selection flag that defaults to selected.
 */
package font.item

import fonts.Font

data class FontItem(val font: Font, val isSelected: Boolean = true)
