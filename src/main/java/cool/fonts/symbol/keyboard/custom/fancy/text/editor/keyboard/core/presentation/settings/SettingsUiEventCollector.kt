/*
 * Applies one settings event to the settings view: it either rebinds the language list row at the
 * event's position or shows the switcher child whose index is the state's id.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

class SettingsUiEventCollector(
    private val view: KeyboardSettingsView,
    private val event: SettingsViewModel.SettingsEvent
) {
    fun collect() {
        when (event) {
            is SettingsViewModel.SettingsEvent.RollbackLanguageItemUi -> {
                view.languagesAdapter.notifyItemChanged(event.position)
            }

            is SettingsViewModel.SettingsEvent.ChangeSettingsState -> {
                view.binding.settingsSwitcher.displayedChild = event.state.id
            }
        }
    }
}
