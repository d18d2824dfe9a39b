package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import kotlinx.coroutines.flow.update

private suspend fun ObleNexSetupViewModel.appSelectedForIcon(
    packageName: String, iconId: String
) {
    // If no app is found, the items stay unchanged.
    val selectedApp = findIconById(packageName) ?: return
    val selectedItems = state.value.items
        .map { icon ->
            if (icon.packageName == iconId) icon.copy(
                info = selectedApp
            ) else icon
        }
    state.update { it.copy(items = selectedItems) }
}
