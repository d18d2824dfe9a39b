/*
 * Contract for objects that supply an AnalyticsEvent through getSource2.
 */
package app.theme.source

import app.analytics5.AnalyticsEvent

interface SourceHolder {
    fun getSource2(): AnalyticsEvent
}
