package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import app.theme.listeners.SettingsAdapter

/**
 * Builds the settings list adapter; a tapped row goes to the fragment's item click handler.
 */
class SettingsAdapterFactory(private val instance: SettingsFragment) : () -> SettingsAdapter {
    override fun invoke(): SettingsAdapter = SettingsAdapter(SettingsFragment.SettingsItemClickHandler(instance))
}
