package app.analytic

import analytics.interactor.AnalyticsTracker
import app.analytics.events2.CharacterTypedFirstTimeEvent
import app.dao.ContentDao
import kotlinx.coroutines.flow.first

/**
 * Sends character_typed_first_time once per install: the flag in ContentDao marks it as sent.
 */
class CharacterTypedFirstTimeTracker(
    private val contentDao: ContentDao,
    private val analytics: AnalyticsTracker,
) {
    suspend fun onCharacterTyped() {
        if (contentDao.isCharacterTypedFirstTimeTracked.first()) return
        analytics.track(CharacterTypedFirstTimeEvent())
        contentDao.setCharacterTypedFirstTimeTracked()
    }
}
