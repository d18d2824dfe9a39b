package entity

/** A row of `unicode_font`: a font made of unicode symbols, `values` maps each letter to its symbol. */
data class UnicodeFontEntity(
    val id: Int,
    val fontName: String,
    val name: String,
    val nameUi: String,
    val type: String,
    val unlockType: String,
    val values: Map<String, String>,
    val available: Boolean,
    val settingId: String,
    val layoutGroup: String,
)
