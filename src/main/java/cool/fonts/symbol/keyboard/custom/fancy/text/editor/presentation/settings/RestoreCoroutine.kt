package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import kotlinx.coroutines.CoroutineScope

/**
 * Restore on the settings screen: queries the store's purchase history again, so purchases made
 * before (or on another device) come back.
 */
class RestoreCoroutine(private val viewModel: SettingsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.billingInteractor.purchase()
    }
}
