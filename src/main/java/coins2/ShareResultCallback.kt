package coins2

import timber.log.Timber
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.GetCoinsFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.ShareCompleteLambda

/**
 * Callback for receiving result from share action.
 */
class ShareResultCallback(
    private val fragment: GetCoinsFragment
) : g.a_2<ActivityResult> {
    override fun a(result: ActivityResult) {
        val viewModel = fragment.viewModel
        Timber.d("[Coins] onShareComplete $result")
        // The result is only logged and never reaches ShareCompleteLambda. viewModelScope ties the
        // work to the view model's lifetime.
        d50.g_2.c(viewModel.viewModelScope, null, null, ShareCompleteLambda(viewModel, null), 3)
    }
}
