/*
 * Pushes the fragment's view-model and coins flows into its adapters and views while the
 * fragment's view lifecycle is at least STARTED. collect suspends inside repeatOnLifecycle. That
 * call cancels the four child collectors when the view drops below STARTED and launches them again
 * when it returns. It must therefore be called from a coroutine tied to the fragment's view. The
 * collectors keep no state of their own; they only write to fragment.binding and the fragment's
 * adapters.
 */
package app.fonts.dressing

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment
import app.ui.extensions.bindBalance
import app.keyboard.adapter.NotEnabledItem
import kotlinx.coroutines.launch

class FontsDressingCollector(
    private val fragment: FontsDressingTabFragment
) {
    suspend fun collect() = with(fragment.viewLifecycleOwner) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                fragment.viewModel.fontItems.collect {
                    fragment.fontsAdapter.submitList(it)
                }
            }
            launch {
                fragment.viewModel.selectedFont.collect {
                    // A null selection hides the locked group, and so does an unlocked font; only
                    // a selected locked font shows it.
                    fragment.binding.inputLayout.lockedFontGroup.isVisible = it?.isUnlocked == false
                    if (it != null) {
                        // Each character of the hint string is passed through a CharacterMapper
                        // for the selected font, and the results are joined with spaces.
                        fragment.binding.inputLayout.fontInputView.hint =
                            fragment.getString(R.string.fonts_dressing_input_hint)
                                .toCharArray()
                                .joinToString(" ") { sign ->
                                    CharacterMapper(it).invoke(sign) as String
                                }

                        // One ad uses the singular string; any other count, for example 3, formats
                        // text_count_ads with "3".
                        fragment.binding.inputLayout.sortLabel.text = if (it.adsForWatch == 1) {
                            fragment.getString(R.string.text_one_ad)
                        } else {
                            fragment.getString(
                                R.string.text_count_ads,
                                it.adsForWatch.toString()
                            )
                        }

                        fragment.binding.inputLayout.filterLabel.text = it.coinsPrice.toString()
                    }
                }
            }
            launch {
                fragment.coinsViewModel.viewStateFlow.collect { state ->
                    fragment.binding.mainToolbar.setCoinsBalance(state.coinsBalance)
                    fragment.binding.mainToolbar.setCoinsBalanceVisible(state.hasCoinsBalance)
                    fragment.binding.mainToolbar.setHasDailyGift(state.hasDailyGift)
                }
            }
            launch {
                // An enabled keyboard gives an empty list, which removes the banner; otherwise the
                // adapter shows the single NotEnabledItem row.
                fragment.viewModel.keyboardEnabledState.collect {
                    fragment.keyboardNotEnabledItemAdapter.submitList(if (it) listOf() else listOf(
                        NotEnabledItem
                    ))
                }
            }
        }
    }
}
