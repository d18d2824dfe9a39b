package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate

/**
 * What the gallery hands to the story maker: the chosen photo (null for none), whether it came
 * from the camera, and the template to apply.
 */
data class StoryItem(
    val photoPath: String?,
    val fromCamera: Boolean,
    val template: StoryTemplate,
)
