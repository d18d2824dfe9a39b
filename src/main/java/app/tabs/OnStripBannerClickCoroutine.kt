package app.tabs

import app.actions.JoinState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsContainerViewModel

/**
 * Body of the coroutine launched by `MainTabsContainerViewModel.onStripBannerClick`: emits
 * [JoinState.JoinStatePrepare] to [MainTabsContainerViewModel.joinEmitter].
 */
@Suppress("ClassName")
class OnStripBannerClickCoroutine(private val viewModel: MainTabsContainerViewModel) {
    suspend fun execute() {
        // This suspends until the prepare state is emitted; the banner click has no other effect.
        viewModel.joinEmitter.emit(JoinState.JoinStatePrepare)
    }
}
