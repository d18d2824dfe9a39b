package coins2

import timber.log.Timber
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.GetCoinsFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.ShareCompleteLambda

/**
 * Callback for receiving result from share action.
 */
class ShareResultCallback(
    private val fragment: GetCoinsFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val viewModel = fragment.viewModel
        Timber.d("[Coins] onShareComplete $result")
        // Any return from the chooser credits the share (ShareCompleteLambda). viewModelScope ties
        // the work to the view model's lifetime.
        viewModel.viewModelScope.launch { ShareCompleteLambda(viewModel)(this) }
    }
}
