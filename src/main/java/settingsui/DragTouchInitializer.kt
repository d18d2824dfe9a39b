package settingsui

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView
import java.util.Collections
import kotlinx.coroutines.flow.update
import keyboard.settings.events.SettingsItemHandler
import languages.DragDropTouchManager

/**
 * Builds the drag manager of the settings panel's language list: a move swaps the two languages in
 * the view model's state, the drop stores the new order and reports the moved language.
 */
class DragTouchInitializer(
    private val settingsView: KeyboardSettingsView,
    private val kind: Int,
) : () -> DragDropTouchManager {
    override fun invoke(): DragDropTouchManager = DragDropTouchManager(
        onMove = { from, to ->
            settingsView.settingsModel?.state?.update { state ->
                state.copy(languages = state.languages.toMutableList().also { Collections.swap(it, from, to) })
            }
        },
        onDrop = { position ->
            settingsView.settingsModel?.onChangeData()
            SettingsItemHandler(settingsView, 0)(position)
        },
    )
}
