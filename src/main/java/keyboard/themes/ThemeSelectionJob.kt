package keyboard.themes

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme.ThemesBottomSheetView
import features.FeatureFlags
import app.keyboard.presentation.ImeState
import app.keyboard.compose.ComponentLocator
import tabs.ExtendTab

private suspend fun ThemesBottomSheetView.applyThemeSelection(state: ImeState) {
    val flags = ComponentLocator.locate(this).imeOptionFlags()
    // The sheet is visible only when the themes tab is active and its flag is enabled.
    setBottomSheetVisible(state.activeTab == ExtendTab.THEMES && FeatureFlags.isEnabled(flags.themesFlag()))
}
