package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories

import app.cms5.CMSRemoteContentManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.BillingDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import preview.buildPreviewUrl

/** A category of story effects as the galleries show it. */
data class StoryCategory(val id: String, val name: String, val items: List<StoryTemplate>)

/**
 * The story effects of the content server (its Stories structure), by category. A premium effect
 * is selectable once the user is premium.
 */
class StoryInteractor(
    private val cms: CMSRemoteContentManager,
    private val billingDataSource: BillingDataSource,
) {
    val stories = Stories()

    inner class Stories {
        private val state = MutableStateFlow<List<StoryCategory>>(emptyList())

        val value: List<StoryCategory> get() = state.value

        fun observe(): StateFlow<List<StoryCategory>> = state

        /** Loads the categories from the content server; a failure is thrown to the caller. */
        suspend fun refresh() {
            val categories = cms.getStories().getOrThrow()
            val meta = cms.meta.value
            val premiumUser = billingDataSource.isProUser()
            state.value = categories.mapNotNull { category ->
                val id = category.systemName ?: category.name ?: return@mapNotNull null
                val items = category.items.orEmpty().mapNotNull { item ->
                    val storyId = item.id ?: return@mapNotNull null
                    StoryTemplate(
                        id = storyId,
                        imageUrl = item.preview?.let { meta.buildPreviewUrl(STORIES, storyId, it) }.orEmpty(),
                        url = "${meta.url}${meta.appContent}/$STORIES/$storyId/",
                        styleName = item.name.orEmpty(),
                        premium = item.isPremium,
                        selectable = !item.isPremium || premiumUser,
                    )
                }
                StoryCategory(id, category.name ?: id, items)
            }
        }
    }

    fun getTemplate(id: String): StoryTemplate? =
        stories.value.asSequence().flatMap { it.items }.firstOrNull { it.id == id }

    /** The premium state changed: premium effects become selectable, or locked again. */
    suspend fun updateProStatus() {
        stories.refresh()
    }

    companion object {
        const val STORIES = "Stories"
    }
}
