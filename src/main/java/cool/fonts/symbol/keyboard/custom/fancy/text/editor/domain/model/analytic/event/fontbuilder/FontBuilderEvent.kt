package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.fontbuilder

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

/** A tab opened: [screen] 1 is My fonts (fonts screen), 2 the highlights (stories screen). */
class FontBuilderEvent(private val screen: Int) : ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent =
        AnalyticsEvent(if (screen == 2) "highlights_tab_opened" else "my_fonts_tab_opened")
            .addTracker(AnalyticsProvider.AMPLITUDE)
}
