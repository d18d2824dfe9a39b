/*
 * Backs a screen that lists one category of story effects and loads a chosen effect before it is
 * used. The items come either from a use case for new stories or from the shared story list
 * filtered by the category id. They are cut to the number of pages asked for and replayed to late
 * collectors through a lazily started shared flow. Choosing an effect sends it to the purchase
 * path or the permission path. loadFullTemplate then fetches its files unless they are bundled
 * assets, and reports through loading, error and result flows that each replay their last value.
 */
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
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.GetCategoryNewStories
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.StoryCategory
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.StoryInteractor
import interactor.AdsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.ContentViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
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

    /**
     * Each event flow here replays one value, so a collector that subscribes after an emit still
     * receives the latest one.
     */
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

    /** Pages of [PAGE_SIZE] story effects shown; the list's end asks for one more. */
    private val pages = MutableStateFlow(1)

    /** The list was replaced: the previews of what is on screen are asked for again. */
    internal val scrollResets = MutableSharedFlow<Resource<Unit>>(replay = 1)

    val errorEvents: Flow<Resource<Exception>> get() = error

    /** The story effect waiting for the media permissions before it is loaded. */
    var pendingTemplate: StoryTemplate? = null
        private set

    /** The category and its story effects shown so far. */
    val categoryStoryEffects: Flow<Pair<StoryCategory, List<StoryTemplate>>> =
        if (categoryId == "special_virtual_category_new") {
            // Int.MAX_VALUE leaves the cut to the paging below. With pages at 3, the combine keeps
            // the first 60 items.
            getCategoryNewStories(limit = Int.MAX_VALUE)
        } else {
            // This gives null while the id is not yet in the list, and filterNotNull then holds
            // back emissions until the category appears.
            storyInteractor.stories.observe().map { categories -> categories.firstOrNull { it.id == categoryId } }
        }.filterNotNull().combine(pages) { category, pages ->
            category to category.items.take(pages * PAGE_SIZE)
        }.onEach {
            // This runs on every emission, including a page bump that only lengthens the list.
            scrollResets.emit(Resource(Unit))
        }.catch { ex ->
            exceptionsEmitter.emit(ex)
        }.flowOn(dispatcherProvider.io()).shareIn(scope = viewModelScope, replay = 1, started = SharingStarted.Lazily)

    init {
        viewModelScope.launch(dispatcherProvider.io()) {
            // The gallery loads the categories; opened on its own, the screen loads them itself.
            if (storyInteractor.stories.value.isEmpty()) {
                // runCatching keeps a failed refresh inside this coroutine and hands it to
                // handleError.
                runCatching { storyInteractor.stories.refresh() }.onFailure(::handleError)
            }
        }
    }

    fun loadNextPage() {
        // The new state value re-runs the combine, so 20 more items join the list and scrollResets
        // fires again.
        pages.value += 1
    }

    /** A locked story effect opens its purchase banner; another one waits for the media permissions. */
    fun selectTemplate(template: StoryTemplate) {
        // This is set before the branch, so a locked effect is also kept as the selection.
        selectedTemplate = template
        if (template.selectable) {
            pendingTemplate = template
            completionEvents.tryEmit(Resource(Unit))
        } else {
            errorMessages.tryEmit(Resource(template.productId))
        }
    }

    private var currentTemplate: StoryTemplate? = null //Template to re-download in case of error

    var selectedTemplate: StoryTemplate? = null

    /**
     * It acts only while a template is remembered after a DATA_NOT_FOUND failure. Clearing the
     * template first makes a repeated call do nothing.
     */
    override fun onError(ex: Exception) {
        if (currentTemplate != null) {
            currentTemplate = null
            loadingState.tryEmit(false)
            errorFlow.tryEmit(Resource(ex))
        }
    }

    override fun onCleared() {
        // The scope is already cancelled here, so a template kept after a DATA_NOT_FOUND failure is dropped.
        currentTemplate = null
        super.onCleared()
    }

    fun cancelPreviews() {
        Timber.d("Cancel all story previews")
        cancelAllLoading()
    }

    /**
     * run returns the launch result, so the caller gets the Job.
     */
    fun loadFullTemplate(template: StoryTemplate) = template.run {
        Timber.d("Load full story $id")
        viewModelScope.launch(dispatcherProvider.io() + exceptionHandler) {
            loadingState.emit(true)
            // A null url counts as not bundled, because null?.contains gives null, which is not
            // true, so the download runs. A url under /android_asset skips it.
            if (url?.contains(ASSET_TAG) != true) {
                mediaClientService.loadStory(id).onSuccess {
                    // Success drops any template kept from an earlier DATA_NOT_FOUND failure.
                    currentTemplate = null
                }.onFailure { exception ->
                    val error = when {
                        // API errors and the two known SDK codes pass through unchanged. Any other
                        // failure becomes a LOAD_DETAILS SdkException, so its original cause is
                        // not passed on.
                        exception is ApiException -> exception

                        exception is SdkException && exception.code == SdkException.ErrorCode.IS_UPDATING -> exception

                        // Only this failure keeps the template, which onError later clears along
                        // with the loading flag.
                        exception is SdkException && exception.code == SdkException.ErrorCode.DATA_NOT_FOUND -> {
                            currentTemplate = template
                            exception
                        }

                        else -> SdkException(
                            errorCode = SdkException.ErrorCode.LOAD_DETAILS,
                            message = "Something went wrong"
                        )
                    }

                    // Loading is switched off before the error is sent, so the screen stops its
                    // progress state first.
                    loadingState.emit(false)
                    errorFlow.emit(Resource(error))
                    // This leaves the whole coroutine, so a failed download never reaches the
                    // result emit below.
                    return@launch
                }
            }
            // This point is reached after a successful download, or straight away for an asset
            // url.
            loadingState.emit(false)
            // Its files are in the app: the screen goes on to pick the photo.
            pendingTemplate = null
            // The template goes out to fullTemplateResults only after pendingTemplate has been
            // cleared.
            fullTemplateResults.emit(Resource(template))
        }
    }

    private companion object {
        const val ASSET_TAG = "/android_asset"
        /**
         * This is the number of items per page, so the first page shows 20.
         */
        const val PAGE_SIZE = 20
    }
}
