package banner

import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsFragment
import kotlinx.coroutines.launch

/** The dev value dialog's number: sets the coins balance through the dev settings view model. */
class RemoteContentMapper(private val fragment: SettingsFragment) : (Int) -> Unit {
    override fun invoke(coins: Int) {
        val viewModel = fragment.devSettingsViewModel
        viewModel.viewModelScope.launch { viewModel.OnSetCoinsBalanceCoroutine(coins) }
    }
}
