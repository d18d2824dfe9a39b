package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newstories

/**
 * A story marked new on the content server: a row of the new_story table (id, category_id,
 * story_id).
 */
data class NewStoryDTO(
    val id: String,
    val categoryId: String,
    val storyId: String,
)
