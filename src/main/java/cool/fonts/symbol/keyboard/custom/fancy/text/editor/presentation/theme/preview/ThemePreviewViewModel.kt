/*
 * Loads and downloads one catalog theme for a preview screen. On creation it looks up the theme by
 * id and, unless its preview path is a bundled asset, an https address or an existing file,
 * downloads it before publishing the path on idFlow. loadFullTheme logs an analytics tap, then
 * downloads the theme, reporting progress on loadingFlow, success on resultFlow and failures on
 * errors. A failure while the catalog is updating keeps the id in pendingId, so retryPendingLoad
 * can relaunch it and onError can drop it.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.preview

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics5.AnalyticsEvent
import app.loader.FontCatalogSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ApiException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.SdkException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ExceptionsEmitter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.toResource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.theme.item.ThemeItemDTO
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.comon.AnalyticsDestination
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import themes.ThemePreview as Theme
import timber.log.Timber

class ThemePreviewViewModel(
    private val id: String,
    private val themeRepository: FontCatalogSource,
    application: Application,
    analyticsComponent: AnalyticsManager,
    private val dispatcherProvider: DispatcherProvider,
    private val exceptionsEmitter: ExceptionsEmitter
) : BaseViewModel(application, analyticsComponent) {

    companion object {}

    /**
     * Set only by the init block; until then loadFullTheme logs the constructor id instead.
     */
    private var currentTheme: Theme? = null

    /**
     * Replay of 1 lets a view that subscribes after the init block finishes still receive the
     * path.
     */
    val idFlow = MutableSharedFlow<String>(replay = 1)
    val previewFlow = MutableSharedFlow<Array<Array<ThemeItemDTO>>>(extraBufferCapacity = 1)
    val loadingFlow = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * Without replay or buffer, a result emitted while no view collects is lost.
     */
    val resultFlow = MutableSharedFlow<Resource<String>>()

    /** The failures of the loads, with replay of 1 so a view made after one still shows it. */
    val errors = MutableSharedFlow<Resource<Exception>>(replay = 1)

    /**
     * Holds an id only after an IS_UPDATING failure; a successful load, onError or
     * retryPendingLoad clears it.
     */
    private var pendingId: String? = null
    /**
     * Refers to the most recently launched load; earlier loads are not cancelled when it is
     * replaced.
     */
    internal var loadJob: Job? = null

    init {
        viewModelScope.launch(dispatcherProvider.io() + exceptionsEmitter.handler()) {
            // Takes the catalog's current list once; if the theme is absent, nothing is published
            // on idFlow.
            val theme = themeFlow(id).first() ?: return@launch
            currentTheme = theme

            val rootPath = theme.previewUrl.orEmpty()
            // Paths under "/android_asset" are bundled assets, not real files, so File.exists
            // would be false for them; the catalog's https previews load from the server. They are
            // shown directly and never downloaded.
            if (!rootPath.startsWith("/android_asset") && !rootPath.startsWith("https://") && !File(rootPath).exists()) {
                // Only the failure of the download matters here; on failure idFlow gets nothing
                // and the error goes to errors.
                val e = themeRepository.downloadFont(id).exceptionOrNull()
                if (e != null) {
                    errors.tryEmit((e as Exception).toResource())
                } else {
                    idFlow.emit(rootPath)
                }
            } else {
                idFlow.emit(rootPath)
            }
        }
    }

    /** The catalog's theme of this id (null while the catalog has none). */
    private fun themeFlow(id: String): Flow<Theme?> =
        themeRepository.getAllFamilies().map { categories -> categories.flatMap { it.themes }.firstOrNull { it.id == id } }

    fun onDetailsClick() = loadFullTheme(id)

    fun retry() = retryPendingLoad()

    /**
     * Does anything only while a load is pending; otherwise the exception is ignored.
     */
    fun onError(ex: Exception) {
        pendingId?.let {
            pendingId = null
            loadingFlow.tryEmit(false)
            errors.tryEmit(ex.toResource())
        }
    }

    fun retryPendingLoad() {
        val pending = pendingId
        // Cleared before relaunching, so a second call does nothing unless the new load fails with
        // IS_UPDATING again.
        pendingId = null
        pending?.let { loadFullTheme(it) }
    }

    fun loadFullTheme(id: String) {
        Timber.d("Load full theme $id")
        // The analytics property uses the loaded theme's id, not the id argument.
        val themeId = currentTheme?.id ?: this.id
        analyticsRepository.logEvent(AnalyticsEvent(getString(R.string.analytics_event_themes_preview_download_tapped)).also {
            it.addTracker(AnalyticsDestination.AMPLITUDE)
            it.putProperty(getString(R.string.analytics_event_themes_theme_property), themeId, AnalyticsDestination.AMPLITUDE)
        })
        loadJob = viewModelScope.launch(dispatcherProvider.io() + exceptionsEmitter.handler()) {
            loadingFlow.emit(true)
            val path = themeFlow(id).first()?.previewUrl
            // Asset previews need no download and succeed at once; a null path, from a theme
            // missing in the catalog, goes on to the download.
            if (path?.startsWith("/android_asset") == true) {
                loadingFlow.emit(false)
                resultFlow.emit(id.toResource())
                return@launch
            }

            val error = themeRepository.downloadFont(id).exceptionOrNull()

            if (error == null) {
                pendingId = null
                loadingFlow.emit(false)
                resultFlow.emit(id.toResource())
            } else {
                loadingFlow.tryEmit(false)
                // ApiException and the DATA_NOT_FOUND and IS_UPDATING codes pass through
                // unchanged; only IS_UPDATING marks the load for retry. Any other failure becomes
                // a generic LOAD_DETAILS error.
                val e = when {
                    error is ApiException -> error
                    error is SdkException && error.errorCode == SdkException.ErrorCode.DATA_NOT_FOUND -> error

                    error is SdkException && error.errorCode == SdkException.ErrorCode.IS_UPDATING -> {
                        pendingId = id
                        error
                    }

                    else -> SdkException(SdkException.ErrorCode.LOAD_DETAILS, "Something went wrong")
                }
                errors.emit(e.toResource())
            }
        }
    }
}
