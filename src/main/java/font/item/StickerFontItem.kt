/*
 * Describes one sticker font entry: styled name, category, file path, list position and selection
 * flag.
 */
package font.item

import android.text.SpannableStringBuilder

data class StickerFontItem(
    val id: String,
    val spannedName: SpannableStringBuilder,
    val category: String,
    val categoryLocalizedName: String,
    val filePath: String,
    val position: Int,
    val isSelected: Boolean
)
