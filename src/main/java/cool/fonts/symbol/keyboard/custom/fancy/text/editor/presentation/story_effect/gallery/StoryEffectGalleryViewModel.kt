package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery

import android.app.Application
import androidx.appcompat.i
import androidx.lifecycle.viewModelScope
import com.google.android.datatransport.cct.c
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ApiException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.SdkException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.ResourceProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EffectChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.BillingDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.service.MediaClientService
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.interactor.AnalyticsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.GetCategoryNewStories
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.StoryInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.domain.interactor.AdsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.ContentViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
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
    private val eventObserver: EffectChannel<ViewEvent>
) : ContentViewModel(application, analyticsManager, mediaClientService), EffectChannel<ViewEvent> {

    /**
     * replay = 1 lets a collector that subscribes late still get the current loading state.
     */
    private val loadingState = MutableSharedFlow<Boolean>(replay = 1)

    private var pendingTemplate: StoryTemplate? = null

    var selectedTemplate: StoryTemplate? = null

    val loading = loadingState.asSharedFlow()
    private var isPro = false
    var isRefreshed = false
        private set

    /**
     * Lazily starts on the first collector and then keeps running. The value stays empty until
     * both flows have emitted.
     */
    val categories = combine(
        getCategoryNewStories(15),
        storyInteractor.stories.f(),
    ) { category, stories ->
        c.b(stories.map { c.w(it) }, category)
    }.flowOn(dispatcherProvider.default())
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    init {
        viewModelScope.launch(dispatcherProvider.io() + exceptionHandler) {
            storyInteractor.stories.refresh()
        }

        viewModelScope.launch(dispatcherProvider.default() + exceptionHandler) {
            // Reads the current status first, so the observed flow calls updateProStatus only on a
            // real change, not on its first value.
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

    override fun onError(ex: Exception) {
        // Acts only while a template is pending. Clearing it here means a later
        // retryPendingTemplate does nothing.
        if (pendingTemplate != null) {
            pendingTemplate = null

            loadingState.tryEmit(false)
            errorFlow.tryEmit(i.o(ex))
        }
    }
    override fun retryPendingTemplate() {
        // Pending is cleared once the retry has been started. A retry that fails again with an
        // alertable code sets it again.
        pendingTemplate?.let { loadFullTemplate(it) }
        pendingTemplate = null
    }

    override fun setRefreshed(value: Boolean) {
        isRefreshed = value
    }

    override fun refresh() {
        viewModelScope.launch(dispatcherProvider.default() + exceptionHandler) {
            // Set before clearing the media client, so the flag is already true while the clear
            // runs.
            isRefreshed = true
            mediaClientService.clear()
        }
    }

    fun createLibraryStory() {
        c.c(analyticsRepository, R.string.analytics_event_story_preset_category_new_story_tapped)
        viewModelScope.launch(dispatcherProvider.io() + exceptionHandler) {
            val language = storyInteractor.stories.value
            // When no template exists for the id, nothing is sent.
            val model = storyInteractor.getTemplate(language.id) ?: return@launch
            val argName = resourceProvider.getString(
                R.string.storyEffectIdArg
            )

            hideProgress()
            ViewEvent.SelectPhoto(argName, model).send()
        }
    }

    fun loadFullTemplate(item: StoryTemplate) {
        Timber.d("Load full story gallery ${item.id}")
        viewModelScope.launch(dispatcherProvider.default() + exceptionHandler) {
            loadingState.emit(true)
            // Templates bundled in the app assets need no download
            val isAssetResource = item.source?.contains("/android_asset") ?: false
            if (!isAssetResource) {
                val result = mediaClientService.fetchTemplate(item.id)
                // A successful fetch drops any template left pending from an earlier failure.
                if (result.isSuccess) pendingTemplate = null

                result.exceptionOrNull()?.let { e ->
                    loadingState.emit(false)
                    // Only DATA_NOT_FOUND and IS_UPDATING keep the template pending so it can be
                    // retried. ApiException is passed through unchanged, and any other failure
                    // becomes a generic LOAD_DETAILS error.
                    val isShowAlert = e is SdkException
                            && ((e.code == SdkException.ErrorCode.DATA_NOT_FOUND)
                            || (e.code == SdkException.ErrorCode.IS_UPDATING))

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
                    // Returns without loading content, so the template is never opened after a
                    // failed fetch.
                    return@launch errorFlow.emit(i.o(exception))
                }
            }

            loadingState.emit(false)
            // Content loads in its own IO coroutine, after the loading flag has already been
            // reset.
            viewModelScope.launch(dispatcherProvider.io() + exceptionHandler) {
                loadTemplateContent(template = item)
            }
        }
    }


    override fun observeEvents(): Flow<ViewEvent> = eventObserver.observeEvents()
    override fun ViewEvent.send() = with(eventObserver) { this@send.send() }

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
