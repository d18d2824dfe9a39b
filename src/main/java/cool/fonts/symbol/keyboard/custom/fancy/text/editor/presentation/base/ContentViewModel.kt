/*
 * Bridges a media loading service to screen state: on creation it collects the service's state
 * stream on the IO dispatcher and turns each Loading, Success or Failure into the loading, loaded
 * and error streams. Subclasses react through the onSuccess and onError hooks, which run after the
 * shared streams are updated. User actions are forwarded to the service in fire-and-forget
 * coroutines. The service is released when the view model is cleared.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base

import android.app.Application
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.ResourceOf as i
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.ResultState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.service.MediaClientService
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class ContentViewModel(
    application: Application,
    analyticsManager: AnalyticsManager,
    protected val mediaClientService: MediaClientService,
) : BaseViewModel(application, analyticsManager) {

    private val _loading = MutableStateFlow<Boolean>(false)
    val loading = _loading.asStateFlow()

    /**
     * With replay = 1, a screen that starts collecting after a load finished still receives the
     * latest loaded value.
     */
    private val _loaded = MutableSharedFlow<Resource<Boolean>>(replay = 1)
    val loaded = _loaded.asSharedFlow()

    /**
     * Also replays its latest value, so a collector that subscribes late still sees the last
     * failure.
     */
    private val _error = MutableSharedFlow<Resource<Exception>>(replay = 1)
    val error = _error.asSharedFlow()

    /** The errors a content screen reports itself. */
    protected val errorFlow: MutableSharedFlow<Resource<Exception>> get() = _error

    open var isActive = false

    init {
        isActive = true
        // This collection lives as long as viewModelScope, so it stops only when the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            mediaClientService.observeState().collect {
                when (it) {
                    is ResultState.Failure -> handleError(it.exception)
                    ResultState.Loading -> _loading.update { true }
                    // Loading is cleared and loaded emitted before onSuccess runs, so the hook
                    // sees the finished state.
                    ResultState.Success -> {
                        _loading.update { false }
                        _loaded.tryEmit(i.o(true))
                        onSuccess()
                    }
                }
            }
        }
    }

    /**
     * Release happens here because the service keeps working for this view model until it is
     * cleared.
     */
    override fun onCleared() {
        mediaClientService.release()
    }

    open fun cancelAllLoading() {
        viewModelScope.launch(Dispatchers.IO) {
            mediaClientService.cancelAll()
        }
    }

    open fun cancelPreview(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mediaClientService.cancelPreview(id)
        }
    }

    open fun cancelCategoryLoading(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mediaClientService.cancelCategory(id)
        }
    }

    // Called once the service reports that loading has finished successfully.
    open fun onSuccess() {

    }

    open fun update() {
        // Unlike the cancel and load calls, this launch adds the inherited exceptionHandler to its
        // context.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            mediaClientService.update()
        }
    }

    /** A failure that is not an Exception is handed on wrapped in one. */
    protected fun handleError(ex: Throwable) = handleError(ex as? Exception ?: Exception(ex))

    /**
     * Clearing loading comes first so a failed load never leaves the progress indicator showing.
     */
    protected open fun handleError(ex: Exception) {
        _loading.update { false }
        _error.tryEmit(i.o(ex))
        onError(ex)
    }

    /** A load failed; a screen may keep what it was loading to retry it. */
    open fun onError(ex: Exception) = Unit

    /** Loads again what failed, where the screen kept it. */
    open fun retryPendingTemplate() = Unit

    /**
     * Does nothing here; a subclass overrides it to track refreshed state.
     */
    open fun setRefreshed(value: Boolean) = Unit

    /** Drops the loaded content so that it is loaded again. */
    open fun refresh() = update()

    /**
     * Lets a subclass end the progress state without emitting an error.
     */
    protected fun hideProgress() = _loading.update { false }

    open fun loadPreview(id: String) {
        // A failure here goes straight to error, without clearing loading or calling onError as
        // handleError does.
        viewModelScope.launch(Dispatchers.IO) {
            mediaClientService.loadPreview(id)
                .onFailure { _error.tryEmit(i.o(it as Exception)) }
        }
    }

    open fun loadPreviews(block: () -> List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            // The block runs inside the IO coroutine, not on the caller's thread, so it must not
            // touch UI state.
            val mediaIds = block()
            mediaClientService.loadPreviews(mediaIds)
                .onFailure { _error.tryEmit(i.o(it as Exception)) }
        }
    }
}
