/*
 * A content row for one font in a category, with its id, name, selection flag and keyboard script.
 */
package fontsection

import app.theme.group.ContentItem
import app.keyboard.layout.KeyboardScript

data class FontSectionUi(
    val categoryName: String,
    val fontId: Int,
    val fontName: String,
    val isSelected: Boolean,
    val layoutGroup: KeyboardScript
) : ContentItem() {
}
