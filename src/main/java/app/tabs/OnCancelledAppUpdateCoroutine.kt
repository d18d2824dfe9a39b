/*
 * Passes a cancelled app update on to the view model's update installer manager; execute does not
 * suspend and does nothing else.
 */
package app.tabs

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsViewModel

/**
 * Body of the coroutine launched by `MainTabsViewModel.onCancelledAppUpdate`.
 */
@Suppress("ClassName")
class OnCancelledAppUpdateCoroutine(private val viewModel: MainTabsViewModel) {
    fun execute() {
        viewModel.appUpdateInstallerManager.handleCancelledUpdate()
    }
}
