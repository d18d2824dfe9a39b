package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newtheme

/**
 * A theme marked new on the content server: a row of the new_theme table (id, category_id,
 * theme_id).
 */
data class NewThemeDTO(
    val id: String,
    val categoryId: String,
    val themeId: String,
)
