/*
 * Shows the settings view only while the settings tab is active and the IME options have 524288
 * set; otherwise each call hides the view.
 */
package keyboard.settings.events

import app.keyboard.compose.ComponentLocator
import app.keyboard.presentation.ImeState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView
import tabs.ExtendTab

class VisibilityUpdateCoroutine(
    private val settingsView: KeyboardSettingsView
) {
    suspend operator fun invoke(state: ImeState) {
        settingsView.run {
            val keyboardState = ComponentLocator.from(this).getImeOptions()
            setShown(
                state.activeTab == ExtendTab.SETTINGS
                        && keyboardState.isSet(524288L)
            )
        }
    }
}
