package app.tabs

import app.actions.JoinState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsViewModel

/**
 * Body of the coroutine launched by `MainTabsViewModel.onStripBannerClick`: emits
 * [JoinState.JoinStatePrepare] to [MainTabsViewModel.joinEmitter].
 */
@Suppress("ClassName")
class OnStripBannerClickCoroutine(private val viewModel: MainTabsViewModel) {
    suspend fun execute() {
        // This suspends until the prepare state is emitted; the banner click has no other effect.
        viewModel.joinEmitter.emit(JoinState.JoinStatePrepare)
    }
}
