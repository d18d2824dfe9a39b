/*
 * Describes one story category: titles by key, sort order, premium flag.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect

data class StoryCategoryData(
    val id: String,
    val titles: Map<String, String>,
    val order: Int,
    val analyticsName: String,
    val premium: Boolean,
)
