package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import kotlinx.coroutines.CoroutineScope

class SettingsItemClickCoroutine(
    private val viewModel: SettingsViewModel
) {

    /**
     * The URL is fetched on every call, then posted as an OpenUrl effect in the caller's scope.
     */
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val url = viewModel.urlProvider.getUrl()

        viewModel.post(
            coroutineScope = scope,
            effect = SettingsViewModel.Effect.OpenUrl(url)
        )
    }
}
