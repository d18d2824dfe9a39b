/*
 * Builds the category pages of a story-effect preview screen and loads a chosen story template
 * before handing it to the screen. The init coroutine reads the stored story categories, puts a
 * category of new stories in front when one exists, picks the page for the requested category id,
 * and publishes the result as State on the main dispatcher. Choosing a template runs
 * loadFullTemplate, which reports progress on loadingFlow, failures on errorFlow and success on
 * events, in that order. storyTemplate remembers a template whose download got DATA_NOT_FOUND so
 * retryPendingTemplate can run it again; cancelAllLoading, onError and a successful download clear
 * it.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category

import android.app.Application
import android.util.SparseIntArray
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ApiException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.SdkException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.service.MediaClientService
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import app.analytics5.AnalyticsEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.comon.AnalyticsDestination
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.GetCategoryNewStories
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.StoryInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.ContentViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class StoryCategoryPreviewViewModel(
    selectedStoryCategoryId: String,
    application: Application,
    analyticsManager: AnalyticsManager,
    getCategoryNewStories: GetCategoryNewStories,
    mediaClientService: MediaClientService,
    private val storyInteractor: StoryInteractor,
    private val dispatcherProvider: DispatcherProvider,
) : ContentViewModel(application, analyticsManager, mediaClientService), StateProvider<StoryCategoryPreviewViewModel.State> {

    // Template whose loading is retried after a DATA_NOT_FOUND error.
    private var storyTemplate: StoryTemplate? = null

    /** The story shown on each category's page, by the page's index. */
    val storyPositions = SparseIntArray()
    /**
     * Both fields stay null until the init coroutine publishes the category list, so null means
     * not loaded yet.
     */
    val stateStore = StateHolder<State>(
        State(null, null)
    )

    init {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Opened on its own, the screen loads the categories itself.
            if (storyInteractor.stories.value.isEmpty()) {
                // A failed refresh is passed to handleError and the code goes on with whatever
                // stories holds, which may still be empty.
                runCatching { storyInteractor.stories.refresh() }.onFailure(::handleError)
            }
            var tempStories = storyInteractor.stories.value
            // Only the first value of the flow is taken; null means there is no new-stories
            // category and the pages are the stored categories alone.
            val innerStoryCategoryList = getCategoryNewStories().firstOrNull()
            if (innerStoryCategoryList != null) {
                // Putting the new-stories category first moves every stored category one page to
                // the right, which is why the selected index is searched after this step.
                tempStories = listOf(innerStoryCategoryList) + tempStories
            }

            val storyCategoryList: List<StoryEffect2> = tempStories.map(::StoryEffect2)

            val selectCategoryIndex = storyCategoryList.indexOfFirst {
                it.category.id == selectedStoryCategoryId
            }
            // An id that matches no category gives -1 and falls back to page 0; for example, an
            // unknown id with three categories opens the first page.
            val selectedStoryCategoryIndex = if (selectCategoryIndex != -1) selectCategoryIndex else 0

            // State is written on the main dispatcher, while the loading above ran on the io
            // dispatcher.
            withContext(dispatcherProvider.main()) {
                stateStore.update(this) {
                    State(
                        storyCategoryList = storyCategoryList,
                        selectedStoryCategoryIndex = selectedStoryCategoryIndex
                    )
                }
            }
        }
    }


    data class State(
        val storyCategoryList: List<StoryEffect2>?,
        val selectedStoryCategoryIndex: Int?
    )

    override val state: Flow<State> get() = stateStore.state

    /**
     * With a replay of one, a collector that subscribes late still gets the latest loading flag.
     */
    val loadingFlow = MutableSharedFlow<Boolean>(1)

    /** A story effect loaded into the app, for the screen to go on with. */
    val events = MutableSharedFlow<Resource<StoryTemplate>>(1)

    /** The pager shows the category at [position]. */
    fun selectPage(position: Int) {
        // Only the index changes and the category list is kept; the position is not checked
        // against the list size.
        stateStore.update { it.copy(selectedStoryCategoryIndex = position) }
    }

    /** A story effect chosen on a page, with the media permissions held: its files are loaded into the app. */
    fun selectTemplate(template: StoryTemplate) = loadFullTemplate(template)

    override fun cancelAllLoading() {
        mediaClientService.cancel()
        storyTemplate = null
    }

    /**
     * Errors are reported here only while a template is pending retry, and the pending template is
     * cleared first so the same error is not reported twice.
     */
    override fun onError(ex: Exception) {
        if (storyTemplate != null) {
            storyTemplate = null
            loadingFlow.tryEmit(false)
            errorFlow.tryEmit(Resource(ex))
        }
    }

    /**
     * The pending template is cleared before the load starts, so one retry needs a fresh
     * DATA_NOT_FOUND before it can happen again.
     */
    override fun retryPendingTemplate() {
        val template = storyTemplate
        storyTemplate = null
        template?.let { loadFullTemplate(it) }
    }

    fun loadFullTemplate(forSelectedTemplate: StoryTemplate) {
        Timber.d("Load full story ${forSelectedTemplate.id}")
        viewModelScope.launch(dispatcherProvider.io()) {
            loadingFlow.emit(true)
            // Templates bundled in the assets are not downloaded.
            if (forSelectedTemplate.url?.contains("/android_asset") != true) {
                val result = mediaClientService.getStory(forSelectedTemplate.id)
                result.onSuccess {
                    // A successful download drops any template left pending from an earlier
                    // DATA_NOT_FOUND.
                    storyTemplate = null
                }
                val exception = result.exceptionOrNull()
                if (exception != null) {
                    // SdkException and the IS_UPDATING and DATA_NOT_FOUND api errors pass through
                    // unchanged; any other failure is replaced by a generic LOAD_DETAILS error, so
                    // its own type and message are not emitted.
                    val error: RuntimeException = when {
                        exception is SdkException -> exception
                        exception is ApiException && exception.code == ApiException.ErrorCode.IS_UPDATING -> exception
                        exception is ApiException && exception.code == ApiException.ErrorCode.DATA_NOT_FOUND -> {
                            // Only this case keeps the template, which is what
                            // retryPendingTemplate later loads.
                            storyTemplate = forSelectedTemplate
                            exception
                        }
                        else -> ApiException(ApiException.ErrorCode.LOAD_DETAILS, "Something went wrong")
                    }
                    // Loading is switched off before the error is sent, and the return skips the
                    // analytics event and the events emission.
                    loadingFlow.emit(false)
                    errorFlow.emit(Resource(error))
                    return@launch
                }
            }

            // Reached by asset templates and by successful downloads; the analytics event is
            // tracked before the template is emitted on events.
            loadingFlow.emit(false)
            trackEvent(
                AnalyticsEvent(getString(R.string.analytics_event_story_preset_category_use_template_tapped))
                    .putProperty(getString(R.string.analytics_event_story_effect_param_style), forSelectedTemplate.style, AnalyticsDestination.AMPLITUDE)
            )

            events.emit(Resource(forSelectedTemplate))
        }
    }

}
