package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import app.theme.listeners.SettingsDevAdapter

/**
 * Builds the dev settings list adapter; a tapped row goes to the dev settings click handler.
 */
class SettingsDevAdapterFactory(private val instance: SettingsFragment) : () -> SettingsDevAdapter {
    override fun invoke(): SettingsDevAdapter = SettingsDevAdapter(SettingsFragment.SettingsEventHandler(instance))
}
