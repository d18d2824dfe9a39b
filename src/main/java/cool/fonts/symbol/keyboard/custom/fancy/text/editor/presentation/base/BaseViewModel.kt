/*
 * Base for the app's view models, giving them the application context, string resources, a
 * coroutine exception handler that logs failures, and analytics helpers that forward events to the
 * AnalyticsManager. safeLaunch lets a subclass send an exception from a suspend block to its own
 * handler.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import app.analytics5.AnalyticsEvent as g
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.FontApplication
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

open class BaseViewModel(
    application: Application,
    internal val analyticsRepository: AnalyticsManager,
) :
    AndroidViewModel(application), LifecycleObserver {

    /**
     * getApplication casts to FontApplication, so the app's Application class must be that type.
     */
    fun getAppContext(): Context = this.getApplication<FontApplication>()

    /**
     * Builds a new handler on each call; it only logs the throwable with Timber.
     */
    protected fun getExceptionHandler(): CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.d(throwable)
    }

    /** The handler above, as the view models read it. */
    protected val exceptionHandler: CoroutineExceptionHandler
        /**
         * JvmName keeps this getter from clashing with getExceptionHandler() in JVM signatures.
         */
        @JvmName("exceptionHandlerValue") get() = getExceptionHandler()

    protected fun getString(@StringRes id: Int): String =
        this.getApplication<FontApplication>().getString(id)

    fun trackEvent(event: g) {
        analyticsRepository.trackEvent(event)
    }

    /**
     * event goes to trackEvent and firebaseCrash to logEvent; by default both receive the same
     * event.
     */
    protected fun trackAndLog(event: g, firebaseCrash: g = event) {
        analyticsRepository.trackEvent(event)
        analyticsRepository.logEvent(firebaseCrash)
    }

    /** Runs [block]; a failure in it goes to [onError] instead of the coroutine's handler. */
    protected suspend fun safeLaunch(block: suspend () -> Unit, onError: suspend (Exception) -> Unit) {
        try {
            block()
        } catch (e: kotlinx.coroutines.CancellationException) {
            // Cancellation is rethrown so the coroutine still stops instead of being treated as an
            // error.
            throw e
        } catch (e: Exception) {
            // onError runs in the same coroutine, and anything it throws propagates to the caller.
            onError(e)
        }
    }
}
