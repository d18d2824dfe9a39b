package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings

class SettingsUiEventCollector(
    private val view: KeyboardSettingsView,
    private val event: SettingsViewModel.UiEvent
) {
    fun collect() {
        when (event) {
            is SettingsViewModel.UiEvent.ItemChanged -> {
                view.languagesAdapter.notifyItemChanged(event.position)
            }

            is SettingsViewModel.UiEvent.SectionShown -> {
                // The section id is used directly as the flipper's child index, so ids must follow
                // child order.
                view.binding.viewFlipper.displayedChild = event.section.id
            }
        }
    }
}
