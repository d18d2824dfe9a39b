/*
 * Builds a theme-selection analytics event sent to both Amplitude and Firebase Crashlytics, with
 * category and theme ids.
 */
package theme.analytics

import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.SourceOwner
import app.analytics4.AnalyticsProvider

class ThemeItemSelectedEvent(
    private val categoryId: String,
    private val themeId: String
) : ExtendedSourceHolder, SourceOwner {

    /**
     * Delegates to getSource2, so each read builds a fresh event rather than returning a cached
     * one.
     */
    override val source: AnalyticsEvent
        get() = getSource2()

    override fun getSource2(): AnalyticsEvent = AnalyticsEvent("themes_item_selected")
        .apply {
            addTracker(AnalyticsProvider.AMPLITUDE)
            addTracker(AnalyticsProvider.FIREBASE_CRASHLYTICS)
            // Properties are put per provider, so each id is added once for each tracker.
            putProperty("category_id", categoryId, AnalyticsProvider.AMPLITUDE)
            putProperty("category_id", categoryId, AnalyticsProvider.FIREBASE_CRASHLYTICS)
            putProperty("theme_id", themeId, AnalyticsProvider.AMPLITUDE)
            putProperty("theme_id", themeId, AnalyticsProvider.FIREBASE_CRASHLYTICS)
        }
}
