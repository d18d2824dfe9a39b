package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.layout

import analytics.events2.KeyboardLayoutTappedEvent
import analytics.interactor.AnalyticsTracker
import settings.ui.LatinLayoutItemUi

/** Reports the Latin layout the user left enabled on the Latin layout screen (the first enabled one; none, no event). */
internal fun AnalyticsTracker.sendLatinLayoutEvent(items: List<LatinLayoutItemUi>) {
    val selected = items.find { it.isEnabled } ?: return
    logEvent(KeyboardLayoutTappedEvent(selected.latinLayoutName))
}
