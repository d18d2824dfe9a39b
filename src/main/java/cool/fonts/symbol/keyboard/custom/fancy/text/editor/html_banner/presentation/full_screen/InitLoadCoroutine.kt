/*
 * Awaits the preference storage's always-show-banner getter, then sets hasProgress to false in the
 * view model's state, so hasProgress clears only after that call returns.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class InitLoadCoroutine(
    val viewModel: GarmeLixViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
            viewModel.appPreferenceStorage.getAlwaysShowBannerInfoEnabled()
            viewModel._state.update { it.copy(hasProgress = false) }
    }
}
