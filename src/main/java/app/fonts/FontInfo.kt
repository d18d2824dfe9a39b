package app.fonts

/**
 * A row of the ttf_fonts table: one TrueType font, its file and the setting that orders it.
 */
data class FontInfo(
    val id: String,
    val categoryName: String,
    val fileName: String,
    val filePath: String,
    val fileUrl: String,
    val premium: Boolean,
    val settingId: String,
    val layoutGroup: String,
)
