/*
 * Builds an Amplitude-only "unlocked_via_coins" analytics event whose properties are the content
 * type and id.
 */
package app.analytics.event

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class UnlockedViaCoinsEvent(type: String, contentId: String) : ExtendedSourceHolder {

  override fun getSource2(): AnalyticsEvent = AnalyticsEvent("unlocked_via_coins").apply {
      addTracker(AnalyticsProvider.AMPLITUDE)
      for ((key, value) in properties) {
        putProperty(key, value, AnalyticsProvider.AMPLITUDE)
      }
    }

  /**
   * This map is filled during construction, so it is ready whenever getSource2 runs, even though
   * it is declared below that method.
   */
  private val properties = mapOf(
    "Type" to type,
    "content_id" to contentId
  )
}
