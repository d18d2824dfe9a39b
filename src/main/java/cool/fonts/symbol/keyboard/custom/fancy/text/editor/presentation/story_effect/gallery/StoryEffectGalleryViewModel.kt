/*
 * Runs the story template gallery screen: it joins an optional "new stories" category with the
 * stored story categories into the gallery's rows, hides the full-screen loader once the first
 * refresh ends, and asks the story interactor to update when the pro status changes. A template
 * tap goes through loadFullTemplate, which downloads templates not bundled in assets, turns
 * failures into error events, and on success sends SelectPhoto through the injected effect
 * channel. A download that fails with a retryable SDK code leaves the template pending, so
 * retryPendingTemplate can run it again; onError, clearCache(true) or a successful fetch drop it.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery

import android.app.Application
import app.analytics5.AnalyticsEvent
import app.locale.ResourceProvider
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ApiException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.SdkException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EffectChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.BillingDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.service.MediaClientService
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.interactor.AnalyticsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.GetCategoryNewStories
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.StoryInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.adapter.GalleryItem
import interactor.AdsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.ContentViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class StoryEffectGalleryViewModel(
    application: Application,
    private val storyInteractor: StoryInteractor,
    private val billingDataSource: BillingDataSource,
    private val adsInteractor: AdsInteractor,
    private val analyticInteractor: AnalyticsInteractor,

    private val dispatcherProvider: DispatcherProvider,
    private val resourceProvider: ResourceProvider,

    getCategoryNewStories: GetCategoryNewStories,
    mediaClientService: MediaClientService,
    analyticsManager: AnalyticsManager,
    private val eventObserver: EffectChannel<StoryEffectGalleryViewModel.ViewEvent>
) : ContentViewModel(application, analyticsManager, mediaClientService), EffectChannel<StoryEffectGalleryViewModel.ViewEvent> {

    /**
     * Replay of 1 gives a collector that subscribes late the last loading value, so a spinner
     * shown before it subscribed is still seen.
     */
    private val loadingState = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Set only when a download fails with DATA_NOT_FOUND or IS_UPDATING; at most one template
     * waits for a retry, and a later failure replaces it.
     */
    private var pendingTemplate: StoryTemplate? = null

    var selectedTemplate: StoryTemplate? = null

    val loadingEvent = loadingState.asSharedFlow()
    /**
     * Cached pro status compared against each observed value, so the interactor updates only on a
     * real change.
     */
    private var isPro = false
    var isRefreshed = false
        private set

    /**
     * The new-stories category, when not null, goes first, and listOfNotNull drops it when null.
     * With it and three stored categories this gives four entries, and items gives five rows with
     * Tools. Lazily starts at the first collector, and the state starts as an empty list.
     */
    val categories = combine(
        getCategoryNewStories(15),
        storyInteractor.stories.observe(),
    ) { category, stories ->
        listOfNotNull(category) + stories
    }.flowOn(dispatcherProvider.default())
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /** The gallery's rows: the new-story tools, then a row for each category (the new stories first). */
    val items: Flow<List<GalleryItem>> = categories.map { categories ->
        listOf(GalleryItem.Tools) + categories.map { category ->
            if (category.id == GetCategoryNewStories.NEW_CATEGORY_ID) GalleryItem.Carousel(category) else GalleryItem.Category(category)
        }
    }

    /**
     * Becomes true once the first refresh ends, whether it failed or not, since runCatching
     * swallows the failure.
     */
    private val categoriesLoaded = MutableStateFlow(false)

    /** The full-screen loader shows until the first load of the categories ends. */
    val loaderState: StateFlow<Boolean> = categoriesLoaded.map { !it }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** The content client's loads (previews, a template's files). */
    val progressState: StateFlow<Boolean> get() = loading

    val errorEvent: Flow<Resource<Exception>> get() = error

    /** False while the list moves or the screen is paused: the gallery's previews hold still. */
    var canPlayVideos = true

    fun pauseVideos() {
        canPlayVideos = false
    }

    fun resumeVideos() {
        canPlayVideos = true
    }

    /** Stops the content loads of the screen; [force] also drops the pending template. */
    fun clearCache(force: Boolean) {
        if (force) pendingTemplate = null
        // Runs on every call, so the pending template survives unless force is set.
        cancelAllLoading()
    }

    fun dispatchAction(action: VisibleIconsChanged) {
        // An empty visible set starts no preview load.
        if (action.icons.isNotEmpty()) loadPreviews { action.icons }
    }

    init {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Errors go to handleError instead of crashing the scope, so the next line still turns
            // the loader off.
            runCatching { storyInteractor.stories.refresh() }.onFailure(::handleError)
            categoriesLoaded.value = true
        }

        viewModelScope.launch(dispatcherProvider.default() + exceptionHandler) {
            // The first status is read before observing, so the first observed value equal to it
            // causes no update; for example, false then an observed false, true triggers only one
            // update.
            isPro = billingDataSource.isProUser()
            billingDataSource.observeProStatus()
                .distinctUntilChanged()
                .collect { value ->
                    if (isPro != value) {
                        storyInteractor.updateProStatus()
                        isPro = value
                    }
                }
        }
    }

    /**
     * Acts only while a template is pending: it drops it, stops the template spinner and reports
     * the error. Without a pending template the error is ignored here.
     */
    override fun onError(ex: Exception) {
        if (pendingTemplate != null) {
            pendingTemplate = null

            loadingState.tryEmit(false)
            errorFlow.tryEmit(Resource(ex))
        }
    }
    override fun retryPendingTemplate() {
        // Pending is cleared before the retry is started. A retry that fails again with an
        // alertable code sets it again.
        val template = pendingTemplate
        pendingTemplate = null
        template?.let { loadFullTemplate(it) }
    }

    override fun setRefreshed(value: Boolean) {
        isRefreshed = value
    }

    /**
     * Clearing the media client runs off the main thread.
     */
    override fun refresh() {
        viewModelScope.launch(dispatcherProvider.default() + exceptionHandler) {
            isRefreshed = true
            mediaClientService.clear()
        }
    }

    /**
     * Uses the first item of the first stored category, not of the combined categories, so the
     * new-stories category is never picked here.
     */
    fun createLibraryStory() {
        trackEvent(AnalyticsEvent(getString(R.string.analytics_event_story_preset_category_new_story_tapped)))
        viewModelScope.launch(dispatcherProvider.io() + exceptionHandler) {
            // The first story effect of the gallery; with none loaded, nothing is sent.
            val first = storyInteractor.stories.value.firstOrNull()?.items?.firstOrNull() ?: return@launch
            val model = storyInteractor.getTemplate(first.id) ?: return@launch
            val argName = resourceProvider.getString(
                R.string.storyEffectIdArg
            )

            hideProgress()
            ViewEvent.SelectPhoto(argName, model).send()
        }
    }

    /** The template's files are in the app: the user picks the photo the story is made from. */
    private fun loadTemplateContent(template: StoryTemplate) {
        // Called from loadFullTemplate only after the files are local or the template lives in
        // assets.
        val argName = resourceProvider.getString(R.string.storyEffectIdArg)
        ViewEvent.SelectPhoto(argName, template).send()
    }

    fun loadFullTemplate(item: StoryTemplate) {
        Timber.d("Load full story gallery ${item.id}")
        viewModelScope.launch(dispatcherProvider.default() + exceptionHandler) {
            loadingState.emit(true)
            // Templates bundled in the app assets need no download
            val isAssetResource = item.source?.contains("/android_asset") ?: false
            if (!isAssetResource) {
                val result = mediaClientService.fetchTemplate(item.id)
                // A success clears the pending template, so a retry that worked leaves nothing to
                // retry.
                if (result.isSuccess) pendingTemplate = null

                result.exceptionOrNull()?.let { e ->
                    loadingState.emit(false)
                    val isShowAlert = e is SdkException
                            && ((e.code == SdkException.ErrorCode.DATA_NOT_FOUND)
                            || (e.code == SdkException.ErrorCode.IS_UPDATING))

                    // ApiException passes unchanged, DATA_NOT_FOUND or IS_UPDATING keeps its
                    // SdkException and marks the template pending, and any other failure, for
                    // example an IOException, becomes a generic LOAD_DETAILS SdkException.
                    val exception = when {
                        e is ApiException -> e
                        isShowAlert -> {
                            pendingTemplate = item
                            e as Exception
                        }
                        else -> {
                            SdkException(SdkException.ErrorCode.LOAD_DETAILS, "Something went wrong")
                        }
                    }
                    // Returns early, so no SelectPhoto is sent for a failed download.
                    return@launch errorFlow.emit(Resource(exception))
                }
            }

            loadingState.emit(false)
            // The spinner is stopped before the event is sent, and the send runs in its own job on
            // the IO dispatcher.
            viewModelScope.launch(dispatcherProvider.io() + exceptionHandler) {
                loadTemplateContent(template = item)
            }
        }
    }


    /**
     * Events flow through the injected channel, so the screen collects what loadFullTemplate and
     * createLibraryStory send.
     */
    override fun observeEvents(): Flow<ViewEvent> = eventObserver.observeEvents()
    override fun ViewEvent.send() = with(eventObserver) { this@send.send() }

    /**
     * Navigation and UI effects the screen handles; SelectPhoto carries the argument name from
     * resources and the chosen template.
     */
    sealed interface ViewEvent {
        object Dismiss : ViewEvent

        data class ToInappBanner(val templateID: String) : ViewEvent

        data class SelectPhoto(
            val argName: String,
            val model: StoryTemplate
        ) : ViewEvent

        data class ToStoryMaker(val params: StoryItem) : ViewEvent
    }
}
