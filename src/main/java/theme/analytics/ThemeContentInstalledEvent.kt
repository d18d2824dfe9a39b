/*
 * Builds an Amplitude-only analytics event for installed theme content, carrying the content type
 * and theme id as properties.
 */
package theme.analytics

import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.analytics4.AnalyticsProvider

class ThemeContentInstalledEvent(type: String, themeId: String): ExtendedSourceHolder {

    private val params = mapOf("Type" to type, "theme_id" to themeId)
    /**
     * Each call builds a new event, and every entry in params is attached for Amplitude only.
     */
    override fun getSource2(): AnalyticsEvent = AnalyticsEvent("Themes_content_installed")
        .apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
            params.forEach { (key, value) ->
                putProperty(key, value, AnalyticsProvider.AMPLITUDE)
            }
        }
}
