/*
 * Pairs the chosen UnicodeFont with its unlock flag, ad count and coin price.
 */
package ui.fontdressing

import app.keyboard.model.UnicodeFont

data class SelectedFontDressingUi(
    val unicodeFont: UnicodeFont,
    val isUnlocked: Boolean,
    val adsForWatch: Int,
    val coinsPrice: Int
)
