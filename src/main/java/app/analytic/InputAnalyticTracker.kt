package app.analytic

import analytics.interactor.AnalyticsTracker
import app.actions.ExceptionObserver
import app.analytics.events2.TypedCharacterEvent
import app.dao.ContentDao
import app.keyboard.db.DeviceInfo
import app.locale.ModuleProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Counts what is typed from the keyboard per style ("emoji", a font name, ...) in this process and
 * sends typed_character with the style and its count; the first character ever typed is also
 * reported once (CharacterTypedFirstTimeTracker). Failures go to the exception observer.
 */
class InputAnalyticTracker(
    private val analytics: AnalyticsTracker,
    private val deviceInfo: DeviceInfo,
    private val dispatchers: ModuleProvider,
    private val exceptionObserver: ExceptionObserver,
    contentDao: ContentDao,
) {
    private val firstTime = CharacterTypedFirstTimeTracker(contentDao, analytics)
    private val counts = HashMap<String, Int>()

    suspend fun onType(fontStyle: String) = withContext(dispatchers.io()) {
        try {
            val count = synchronized(counts) { (counts[fontStyle] ?: 0).plus(1).also { counts[fontStyle] = it } }
            analytics.track(TypedCharacterEvent(fontStyle, count.toString()))
            firstTime.onCharacterTyped()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            exceptionObserver.emit(e)
        }
    }
}
