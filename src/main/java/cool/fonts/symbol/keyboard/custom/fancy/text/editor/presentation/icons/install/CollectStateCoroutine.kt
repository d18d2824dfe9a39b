/*
 * Mirrors two flows into the setup screen's views while its view lifecycle is at least STARTED.
 * The coin balance goes into the toolbar, and install state goes into the title, icon list, loader
 * and unlock card. repeatOnLifecycle cancels both collectors on stop and restarts them on start.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.extensions.bindBalance
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.launch

internal suspend fun ObleNexSetupFragment.collectState() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            sharedViewModel.value.viewStateFlow.collect { coins ->
                binding.appToolbar.coinsBalance.bindBalance(coins)
            }
        }
        launch {
            installViewModel.stateFlow.collect { viewState ->
                binding.appToolbar.setTitle(viewState.packName)
                iconsAdapter.submitList(viewState.items)
                binding.loader.isVisible = viewState.hasProgress
                binding.unlockAllCard.isVisible = !viewState.isPackUnlocked
                // The unlock text is rebuilt only while the pack is locked; otherwise the card is
                // hidden and its old text stays.
                if (!viewState.isPackUnlocked) {
                    val coinsStr = viewState.packCoinsPrice.toString()
                    val str = getString(R.string.text_unlock_all_with_coins, coinsStr)
                    // If the price text is not found, indexOf returns -1 and no span is set; for
                    // example, a price of 250 at index 8 is bolded from 8 until 11.
                    val fromIndex = str.indexOf(coinsStr)
                    val toIndex = fromIndex + coinsStr.length
                    val spanStr = SpannableStringBuilder(str)
                    if (fromIndex >= 0) {
                        spanStr.setSpan(
                            StyleSpan(Typeface.BOLD),
                            fromIndex,
                            toIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    binding.balanceText.text = spanStr
                }
            }
        }
    }

}
