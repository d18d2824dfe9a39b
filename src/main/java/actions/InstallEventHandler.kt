/*
 * Turns each UI action from the setup view model into a fragment-side effect. The effects are
 * navigating up, opening the app picker or the get-coins screen, asking the fragment's action
 * queue to pin a widget, or showing an alert. The handler holds only the fragment and does no work
 * of its own. It must therefore run while the fragment is attached to a context and hosted by a
 * navigation controller, because requireContext and findNavController throw otherwise.
 */
package actions

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import common.ErrorType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigateTo
import common.showDefaultAlert
import common.showErrorAlert
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.NoNetworkException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupNavigation
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupViewModel
import app.init.GlobalNavDirections as CoinsDirections

internal class InstallEventHandler(private val fragment: ObleNexSetupFragment) : Function1<ObleNexSetupViewModel.UiAction, Unit> {

    override fun invoke(event: ObleNexSetupViewModel.UiAction) {
        when (event) {
            is ObleNexSetupViewModel.UiAction.NavigateBack -> {
                fragment.findNavController().navigateUp()
            }
            is ObleNexSetupViewModel.UiAction.OpenSelectAppForIcon -> {
                // The picker receives the icon id, the icon url and the package currently chosen
                // for that icon, all taken straight from the action.
                fragment.navigateTo(
                    ObleNexSetupNavigation.OpenSelectAppForIcon(
                        iconId = event.iconId,
                        iconUrl = event.iconUrl,
                        selectedPackage = event.selectedPackage
                    )
                )
            }
            is ObleNexSetupViewModel.UiAction.CreateWidget -> {
                // The queue is handed the fragment's lifecycleScope and context, so any coroutine
                // it starts in that scope is tied to the fragment's lifecycle. The icon path,
                // description and package all come from the view model's action.
                fragment.actionQueue.requestPinAppWidget(
                    coroutineScope = fragment.lifecycleScope,
                    context = fragment.requireContext(),
                    iconPath = event.iconPath,
                    description = event.description,
                    packageName = event.packageName
                )
            }
            is ObleNexSetupViewModel.UiAction.ShowAlert -> {
                fragment.showDefaultAlert()
            }
            is ObleNexSetupViewModel.UiAction.OpenGetCoinsScreen -> {
                fragment.navigateTo(CoinsDirections.openGetCoins(event.source))
            }
            is ObleNexSetupViewModel.UiAction.ShowContentError -> {
                // A missing connection gets its own alert, any other failure is a content load error
                val errorType = if (event.throwable is NoNetworkException) {
                    ErrorType.NO_INTERNET_CONNECTION
                } else {
                    ErrorType.CONTENT_LOAD
                }
                // The lambda given to the error alert leaves this screen by navigating up. This
                // applies to both error types.
                fragment.showErrorAlert(errorType) {
                    fragment.findNavController().navigateUp()
                }
            }
        }
    }
}
