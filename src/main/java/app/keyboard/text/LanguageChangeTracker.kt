/*
 * Sends one language-change analytics event carrying the language code of the current subtype's
 * locale.
 */
package app.keyboard.text

import app.analytics.events2.KeyboardLanguageChangeButtonEvent

class LanguageChangeTracker(
    private val manager: TextInputManagerImpl
) {

    suspend fun track() {

        // The tracker comes from the service on each call.
        val tracker =
            manager.service.getAnalyticsTracker()

        tracker.track(
            KeyboardLanguageChangeButtonEvent(
                manager.service.getImeState()
                    .getSubtype().locale.language
            )
        )
    }

}
