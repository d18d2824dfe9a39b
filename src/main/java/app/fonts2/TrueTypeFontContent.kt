package app.fonts2

/**
 * Equality covers every field, so two entries with the same id but a different path or url are not
 * equal.
 */
data class TrueTypeFontContent(
    val id: String,
    val categoryName: String,
    val fileName: String,
    val fileUrl: String,
    val filePath: String,
    /** Whether the font is premium */
    val premium: Boolean,
    /**
     * Шрифты группируются по верстке
     */
    val layoutGroup: String
)
