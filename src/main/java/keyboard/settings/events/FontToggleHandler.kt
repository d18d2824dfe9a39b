/*
 * Handles a tap on a font item in the settings list. It refuses to switch the last enabled entry
 * and otherwise launches the switch in the view model's scope. Nothing happens when the view has
 * no settings model.
 */
package keyboard.settings.events

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.OnUpdateItemCoroutine
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.SwitchItemCoroutine
import kotlinx.coroutines.launch
import settings.ui.DragDropItemUi
import timber.log.Timber

class FontToggleHandler(
    private val settingsView: KeyboardSettingsView
) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        val fontItem = item as DragDropItemUi
        settingsView.settingsModel?.let { viewModel ->
            viewModel.dispatcherProvider.run {
                viewModel.scope.run {
                    if (fontItem.isEnabled) {
                        // Counts the enabled entries in the current UI state. With two enabled,
                        // the count is 2 and the switch goes ahead; with only this one enabled, it
                        // is kept and the item is only refreshed.
                        val count = viewModel.uiState.value
                            .languages.count { it.isEnabled }
                        if (count > 1) {
                            launch(getThemeRepository()) { SwitchItemCoroutine(viewModel, fontItem)() }
                        } else {
                            Timber.d("[Global Fonts]can't switch off")
                            launch { OnUpdateItemCoroutine(viewModel, fontItem)() }
                        }
                    } else {
                        launch(getThemeRepository()) { SwitchItemCoroutine(viewModel, fontItem)() }
                    }
                }
            }
        }
    }
}
