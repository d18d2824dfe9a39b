package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.fontbuilder_tutorial

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

/** The app's fonts tab opened on the fonts screen ([screen] 1). */
class FontBuilderTutorialOpenedEvent(private val screen: Int) : ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent =
        AnalyticsEvent("app_fonts_tab_opened").addTracker(AnalyticsProvider.AMPLITUDE)
            .putProperty("screen", screen.toString(), AnalyticsProvider.AMPLITUDE)
}
