/*
 * Reacts to theme events by opening the link of each OpenLink event through a navigator reached
 * from the view's context; every other event kind is ignored.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.media.theme

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.ThemeViewModel
import kotlinx.coroutines.flow.FlowCollector

class NavigationEventCollector(private val view : ThemeKeyboardView) : FlowCollector<ThemeViewModel.ThemeEvent> {

    override suspend fun emit(value : ThemeViewModel.ThemeEvent) {
        when (value) {
            is ThemeViewModel.ThemeEvent.OpenLink -> {
                com.google.android.material.a.l(view.context).navigator().openUrl(
                    view.context, value.url
                )
            }

            else -> {}
        }
    }
}
