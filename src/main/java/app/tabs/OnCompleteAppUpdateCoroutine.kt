package app.tabs

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsContainerViewModel

/**
 * Body of the coroutine launched by `MainTabsContainerViewModel.onCompleteAppUpdate`.
 */
@Suppress("ClassName")
class OnCompleteAppUpdateCoroutine(private val viewModel: MainTabsContainerViewModel) {
    fun execute() {
        // Completing is left entirely to the installer manager; no other state changes here.
        viewModel.appUpdateInstallerManager.completeUpdate()
    }
}
