/*
 * Holds an immutable snapshot of keyboard UI state: the active and previous tabs, keyboard mode,
 * key variation, suggestion visibility and the two caps flags.
 */
package app.keyboard.presentation

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.KeyVariation
import mode.KeyboardMode
import tabs.ExtendTab

data class ImeState(
    val activeTab: ExtendTab,
    val previousKeyboardTab: ExtendTab,
    val keyboardMode: KeyboardMode,
    val keyVariation: KeyVariation,
    val isSuggestionsVisible: Boolean,
    val caps: Boolean,
    val capsLock: Boolean,
) {
    /**
     * True only for the THEMES or SETTINGS tab; previousKeyboardTab plays no part.
     */
    fun isThemesOrSettingsTab(): Boolean = activeTab == ExtendTab.THEMES || activeTab == ExtendTab.SETTINGS

    /**
     * This empty companion lets ImeState.Companion take extension members.
     */
    companion object
}
