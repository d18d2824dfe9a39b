package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate

/** What a category's page asks of the pager: the next or previous category, or a chosen story effect. */
interface StoryPreviewListener {
    fun openNextStory()
    fun openPreviousStory()
    fun selectStoryTemplate(storyTemplate: StoryTemplate)
}
