/*
 * Resolves the story effect for one id once, when the view model is created, and publishes the
 * effect and its templates through flows for the UI to collect. The new-stories category id takes
 * the first value of the new-stories use case. Any other id is looked up in the interactor's
 * current story list. buildStoryPath joins a template's folder and file name into a path.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.story_preview

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.GetCategoryNewStories
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.StoryInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class StoryDisplayViewModel constructor(
    id: String,
    application: Application,
    analyticsManager: AnalyticsManager,
    storyInteractor: StoryInteractor,
    getCategoryNewStories: GetCategoryNewStories,
    dispatcherProvider: DispatcherProvider
) : BaseViewModel(application, analyticsManager) {

    /**
     * A replay of one lets a collector that subscribes after loading still get the effect.
     */
    val storyEffectFlow = MutableSharedFlow<StoryEffect2>(replay = 1)
    val templatesFlow = MutableStateFlow<List<StoryTemplate>>(emptyList())
    val resultState = MutableLiveData<Resource<Boolean>>()

    init {
        viewModelScope.launch(dispatcherProvider.io() + exceptionHandler) {
            // If neither source yields a story, the coroutine returns early and neither flow
            // emits, so templatesFlow keeps its empty list.
            val effect = if (id == GetCategoryNewStories.NEW_CATEGORY_ID) {
                getCategoryNewStories().first()?.let(::StoryEffect2)
            } else {
                storyInteractor.stories.value.firstOrNull { it.id == id }?.let(::StoryEffect2)
            } ?: return@launch

            storyEffectFlow.emit(effect)
            templatesFlow.emit(effect.templates)
        }
    }

    /**
     * Folder "a" with file "b.json" gives "a/b.json". A missing folder gives just the file name. A
     * missing file name gives null even when a folder is set.
     */
    fun buildStoryPath(story: StoryTemplate): String? = story.folder
        ?.let { folder -> story.fileName?.let { fileName -> "$folder/$fileName" } }
        ?: story.fileName
}
