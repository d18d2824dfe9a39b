/*
 * Dispatches on the invoke code: 0 logs a string injected into GarmeLixFragment and hands it to
 * InjectDataReceivedAction in a coroutine of the fragment's view model. Any other value toggles
 * the progress view of UnlockUnicodeFontsByRewardDialog from a Boolean. Dependency and input types
 * must match the code, or the casts throw.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.unicode_fonts.UnlockUnicodeFontsByRewardDialog
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Two lambdas in one class, chosen by [invoke]:
 * - 0: passes data injected into [GarmeLixFragment] to its view model;
 * - else: shows or hides the progress view of [UnlockUnicodeFontsByRewardDialog].
 */
class GarmeLixInjectDataLambda(
    private val originalDependency: Fragment,
    private val invoke: Int
) : Function1<Any, Unit> {

    override fun invoke(input: Any) {
        when (invoke) {
            0 -> {
                val fragment = originalDependency as GarmeLixFragment
                val data = input as String
                val viewModel = fragment.viewModel
                AppLogger.d("[GarmeLix] onInjectDataReceived: $data")
                // The work runs in viewModelScope, so it ends with the view model, on the io
                // dispatcher, with a handler built from exceptionsEmitter; a new action is created
                // inside the block for each launch.
                viewModel.viewModelScope.launch(
                    viewModel.dispatchers.io() + viewModel.exceptionsEmitter.createExceptionHandler(),
                    block = { InjectDataReceivedAction(data, viewModel)() }
                )
            }
            else -> {
                val dialog = originalDependency as UnlockUnicodeFontsByRewardDialog
                val isLoading = input as Boolean
                dialog.binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }
}
