/*
 * Builds the kb_fonts_menu_tapped analytics event for AMPLITUDE only, recording which font menu
 * tab was tapped.
 */
package fontanalytics

import app.analytics4.AnalyticsProvider.AMPLITUDE
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder
import app.theme.source.FontSet

internal class KbFontsMenuTappedEvent(fontMenuType: FontSet) : ExtendedSourceHolder {

    /**
     * The tab property sends the FontSet's type value, not the FontSet itself.
     */
    private val params = mapOf("tab" to fontMenuType.type)

    override fun getSource2(): AnalyticsEvent {
        return AnalyticsEvent("kb_fonts_menu_tapped").apply {
            addTracker(AMPLITUDE)
            params.forEach {
                putProperty(propertyName = it.key, value = it.value, tracker = AMPLITUDE)
            }
        }
    }
}
