/*
 * Builds the tile-tap analytics event for one category id, sent to Amplitude only.
 */
package app.icon.analytics

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class IconsTileTappedEvent(
    categoryId: String
) : ExtendedSourceHolder {

    private val params =
        mapOf(
            "Category_id" to categoryId
        )

    override fun getSource2(): AnalyticsEvent =
        AnalyticsEvent("Icons_tile_tapped").apply {
            addTracker(AnalyticsProvider.AMPLITUDE)

            // Each params entry becomes a property scoped to Amplitude, so the category id is
            // tagged under the key Category_id.
            for (j in params) {
                putProperty(j.key, j.value, AnalyticsProvider.AMPLITUDE)
            }
        }
}
