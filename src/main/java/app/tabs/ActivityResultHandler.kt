/*
 * Reacts to a returned activity result by telling the tabs view model that an app update was
 * cancelled whenever the result code is not RESULT_OK.
 */
package app.tabs

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsContainerFragment
import kotlinx.coroutines.launch

class ActivityResultHandler(
    val fragment: MainTabsContainerFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            val viewModel = fragment.tabsViewModel
            // The suspend call runs in the view model's scope, so it can outlive this callback.
            viewModel.viewModelScope.launch {
                viewModel.onCancelledAppUpdate()
            }
        }
    }
}
