/*
 * Opens the URL carried by OpenLink theme events through the app navigator taken from the view's
 * context, and ignores every other event.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme

import kotlinx.coroutines.flow.FlowCollector

internal class NavigationEventCollector(
    private val view: ThemeKeyboardView,
) : FlowCollector<ThemeViewModel.ThemeEvent> {

    override suspend fun emit(value: ThemeViewModel.ThemeEvent) {
        val event = value
        if (event is ThemeViewModel.ThemeEvent.OpenLink) {
            com.google.android.material.a.l(view.context).appNavigator().openUrl(view.context, event.url)
        }
    }
}
