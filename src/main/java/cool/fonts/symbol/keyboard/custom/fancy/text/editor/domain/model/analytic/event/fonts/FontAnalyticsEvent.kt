package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.fonts

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

/** A tap on one of the user's fonts in My fonts: [action] 1 shares it, 2 deletes it. */
class FontAnalyticsEvent(private val fontId: Long, private val action: Int) : ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent =
        AnalyticsEvent(if (action == 2) "my_font_deleted" else "my_font_shared")
            .addTracker(AnalyticsProvider.AMPLITUDE)
            .putProperty("font_id", fontId.toString(), AnalyticsProvider.AMPLITUDE)
}
