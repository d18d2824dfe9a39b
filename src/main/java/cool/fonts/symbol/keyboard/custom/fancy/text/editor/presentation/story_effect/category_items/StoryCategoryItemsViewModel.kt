package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category_items

import android.app.Application
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ApiException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.SdkException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ExceptionsEmitter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.service.MediaClientService
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.GetCategoryNewStories
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.StoryInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.domain.interactor.AdsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.ContentViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import timber.log.Timber

class StoryCategoryItemsViewModel(
    categoryId: String,
    getCategoryNewStories: GetCategoryNewStories,
    private val storyInteractor: StoryInteractor,
    private val adsInteractor: AdsInteractor,
    private val dispatcherProvider: DispatcherProvider,
    private val exceptionsEmitter: ExceptionsEmitter,
    application: Application,
    analyticsManager: AnalyticsManager,
    mediaClientService: MediaClientService
) : ContentViewModel(application, analyticsManager, mediaClientService) {

    internal val fullTemplateResults = MutableSharedFlow<Resource<StoryTemplate>>(
        replay = 1,
    )
    private val loadingState = MutableSharedFlow<Boolean>(
        replay = 1,
    )
    val isLoading = loadingState.asSharedFlow()
    internal val errorMessages = MutableSharedFlow<Resource<String>>(
        replay = 1,
    )
    internal val completionEvents = MutableSharedFlow<Resource<Unit>>(
        replay = 1,
    )

    val categoryStoryEffects: Flow<StoryEffect> =
        if (categoryId == "special_virtual_category_new") {
            getCategoryNewStories.execute(limit = Int.MAX_VALUE)
        } else {
            storyInteractor.repository.getStoryEffects(categoryId).asStoryEffectFlow()
        }.catch { ex ->
            exceptionsEmitter.emit(ex)
        }.flowOn(dispatcherProvider.io()).shareIn(scope = viewModelScope, replay = 1, started = SharingStarted.Lazily)

    private var currentTemplate: StoryTemplate? = null //Template to re-download in case of error

    var selectedTemplate: StoryTemplate? = null

    override fun onError(ex: Exception) {
        // This only reports while a template is kept for re-download, and clearing it first means
        // each kept template is reported once.
        if (currentTemplate != null) {
            currentTemplate = null
            loadingState.tryEmit(false)
            errors.tryEmit(Resource.error(ex))
        }
    }

    override fun onCleared() {
        // Calls loadFullTemplate again on a template kept after a DATA_NOT_FOUND failure.
        currentTemplate?.loadFullTemplate()
        currentTemplate = null
    }

    fun cancelPreviews() {
        Timber.d("Cancel all story previews")
        cancelAll()
    }

    fun StoryTemplate.loadFullTemplate() {
        Timber.d("Load full story $id")
        viewModelScope.launch(dispatcherProvider.io() + exceptionHandler) {
            loadingState.emit(true)
            // Only templates outside the bundled assets are downloaded. A null url also counts as
            // remote. Asset templates go straight to preloading.
            if (url?.contains(ASSET_TAG) != true) {
                mediaClientService.loadStory(id).onSuccess {
                    currentTemplate = null
                }.onFailure { exception ->
                    val error = when {
                        exception is ApiException -> exception

                        exception is SdkException && exception.code == SdkException.ErrorCode.IS_UPDATING -> exception

                        // Only this failure keeps the template, so it can be loaded again later.
                        exception is SdkException && exception.code == SdkException.ErrorCode.DATA_NOT_FOUND -> {
                            currentTemplate = this@loadFullTemplate
                            exception
                        }

                        else -> SdkException(
                            code = SdkException.ErrorCode.LOAD_DETAILS,
                            message = "Something went wrong"
                        )
                    }

                    loadingState.emit(false)
                    errors.emit(Resource.error(error))
                    // Leaving here skips preloading after any failed download.
                    return@launch
                }
            }
            loadingState.emit(false)
            // preloadStory runs on the main dispatcher, separate from the IO download job.
            viewModelScope.launch(dispatcherProvider.main() + exceptionHandler) {
               this@loadFullTemplate.preloadStory()
           }
        }
    }

    private companion object {
        const val ASSET_TAG = "/android_asset"
    }

    /**
     * Maps each effect through toDisplayStoryEffect as it is collected.
     */
    private fun Flow<StoryEffect>.asStoryEffectFlow() = object : Flow<StoryEffect> {
        override suspend fun collect(collector: FlowCollector<StoryEffect>) =
            this@asStoryEffectFlow.collect(object : FlowCollector<StoryEffect> {
                override suspend fun emit(value: StoryEffect) {
                    collector.emit(value.toDisplayStoryEffect())
                }
            })
    }
}
