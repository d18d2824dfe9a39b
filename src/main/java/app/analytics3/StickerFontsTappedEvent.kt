/*
 * Builds the sticker_fonts_btn_tapped analytics event with the Amplitude tracker added and no
 * properties.
 */
package app.analytics3

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

class StickerFontsTappedEvent : ExtendedSourceHolder {
    override fun getSource2(): AnalyticsEvent {
        val event = AnalyticsEvent("sticker_fonts_btn_tapped")
        event.addTracker(AnalyticsProvider.AMPLITUDE)
        return event
    }
}
