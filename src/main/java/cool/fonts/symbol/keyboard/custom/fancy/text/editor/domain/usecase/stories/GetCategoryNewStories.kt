package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.NewStoryLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The "new" category: the new stories GetNewStoryWorker stored, each matched to its story effect,
 * at most [limit]; null while there is none.
 */
class GetCategoryNewStories(
    private val newStories: NewStoryLocalDataSource,
    private val storyInteractor: StoryInteractor,
) {
    operator fun invoke(limit: Int = Int.MAX_VALUE): Flow<StoryCategory?> =
        combine(newStories.observeNewStories(), storyInteractor.stories.observe()) { fresh, _ ->
            val items = fresh.mapNotNull { storyInteractor.getTemplate(it.storyId) }.distinct().take(limit)
            if (items.isEmpty()) null else StoryCategory(NEW_CATEGORY_ID, NEW_CATEGORY_ID, items)
        }

    companion object {
        const val NEW_CATEGORY_ID = "special_virtual_category_new"
    }
}
