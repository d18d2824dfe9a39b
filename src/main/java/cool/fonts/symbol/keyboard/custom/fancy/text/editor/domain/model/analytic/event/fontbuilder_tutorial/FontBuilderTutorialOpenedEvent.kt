package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.fontbuilder_tutorial

import app.analytics4.AnalyticsProvider
import app.analytics5.AnalyticsEvent
import app.theme.source.ExtendedSourceHolder

/** A tab opened: [screen] 1 is the app's fonts (fonts screen), 2 the story templates (stories screen). */
class FontBuilderTutorialOpenedEvent(private val screen: Int) : ExtendedSourceHolder {

    override fun getSource2(): AnalyticsEvent =
        AnalyticsEvent(if (screen == 2) "story_templates_tab_opened" else "app_fonts_tab_opened").addTracker(AnalyticsProvider.AMPLITUDE)
            .putProperty("screen", screen.toString(), AnalyticsProvider.AMPLITUDE)
}
