/*
 * Assigns a looked-up app to the icon with the given id, copying only that item and writing the
 * rebuilt list back to state.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun ObleNexSetupViewModel.appSelectedForIcon(
    selectedAppPackage: String, iconId: String
) = viewModelScope.launch {
    // A null lookup ends the coroutine and leaves state unchanged.
    val selectedApp = findIconById(selectedAppPackage) ?: return@launch
    val selectedItems = state.value.items
        .map { icon ->
            if (icon.id == iconId) icon.copy(
                appInfo = selectedApp
            ) else icon
        }
    state.update { it.copy(items = selectedItems) }
}
