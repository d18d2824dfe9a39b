/*
 * Shows the themes bottom sheet only when the THEMES tab is active and the located IME options
 * have the flag checked here set.
 */
package keyboard.themes

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.ThemesBottomSheetView
import app.keyboard.presentation.ImeState
import app.keyboard.compose.ComponentLocator
import tabs.ExtendTab

internal suspend fun ThemesBottomSheetView.applyThemeSelection(state: ImeState) {
    val flags = ComponentLocator.locate(this).getImeOptions()
    // Any other tab or an unset flag hides the sheet.
    setBottomSheetVisible(state.activeTab == ExtendTab.THEMES && flags.isSet(524288L))
}
