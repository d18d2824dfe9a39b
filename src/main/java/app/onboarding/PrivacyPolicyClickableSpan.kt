/*
 * A tap launches a coroutine in the onboarding view model's scope, on the dispatcher from
 * getThemeRepository. The coroutine runs OnPrivacyPolicyClickCoroutine's invokeSuspend with that
 * scope and view model.
 */
package app.onboarding

import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnPrivacyPolicyClickCoroutine
import kotlinx.coroutines.launch

class PrivacyPolicyClickableSpan (val fragment: GdprStepFragment) : ClickableSpan() {

    override fun onClick(view: View) {
        val onBoardingViewModel = fragment.viewModel
        onBoardingViewModel.viewModelScope.launch(onBoardingViewModel.dispatcherProvider.getThemeRepository()) {
            OnPrivacyPolicyClickCoroutine(this, onBoardingViewModel).invokeSuspend()
        }
    }

}
