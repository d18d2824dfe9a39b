package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.success_install

import androidx.lifecycle.ViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EffectChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.SingleEventChannel

/**
 * The keyboard setup success screen's view model: its one-off events, observed by
 * SuccessInstallKeyboardFragment.
 */
class SuccessInstallViewModel : ViewModel(),
    EffectChannel<SuccessInstallViewModel.SuccessInstallEvent> by SingleEventChannel() {

    sealed interface SuccessInstallEvent {
        data object NavigateBackEvent : SuccessInstallEvent
    }
}
