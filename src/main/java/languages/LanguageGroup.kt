package languages

import fontsection.FontSectionUi

/**
 * One unicode-font category of the keyboard font header: its id and name, the name in the device
 * language, and the fonts it holds.
 */
data class LanguageGroup(
    val languageCode: String,
    val categoryName: String,
    val localizedName: String,
    val fonts: List<FontSectionUi>,
)
