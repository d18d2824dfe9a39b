/*
 * Logs a font order change for the language at the given list position, read from the settings
 * model's current UI state. Any other `$arity` does nothing, and a missing model skips the log.
 */
package keyboard.settings.events

import analytics.events2.FontOrderChangedEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView

class SettingsItemHandler(private val `$capture`: Any?, private val `$arity`: Int) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (`$arity`) {
            0 -> {
                val settingsView = `$capture` as KeyboardSettingsView
                val position = p1 as Int
                settingsView.settingsModel?.let { viewModel ->
                    val item = viewModel.uiState.value.languages[position]
                    viewModel.analyticInteractor.logEvent(FontOrderChangedEvent(item.id))
                }
                Unit
            }
            else -> Unit
        }
}
