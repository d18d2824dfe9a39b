/*
 * Contract exposing an AnalyticsEvent as a read-only source property.
 */
package app.theme.source

import app.analytics5.AnalyticsEvent

interface SourceOwner {
    val source: AnalyticsEvent
}
