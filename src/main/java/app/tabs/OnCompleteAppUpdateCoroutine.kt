/*
 * Finishes an app update through completeUpdate2 on the view model's update installer manager;
 * execute does not suspend and does nothing else.
 */
package app.tabs

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsViewModel

/**
 * Body of the coroutine launched by `MainTabsViewModel.onCompleteAppUpdate`.
 */
@Suppress("ClassName")
class OnCompleteAppUpdateCoroutine(private val viewModel: MainTabsViewModel) {
    fun execute() {
        viewModel.appUpdateInstallerManager.completeUpdate2()
    }
}
