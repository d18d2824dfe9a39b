package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.StoryCategory

/** A category of story effects as the story preview pages show it: the category and its stories. */
data class StoryEffect2(val category: StoryCategory) {
    val templates: List<StoryTemplate> get() = category.items
}
