/*
 * Renders each emitted icons-tab state into the fragment's views. It submits the items to the
 * adapter, toggles the loader and the unlock-all card, and rebuilds the card's label with the coin
 * price in bold.
 */
package theme.setup.icons

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.flow.FlowCollector

class ThemeIconsEmitter(
    val owner: IconsTabFragment,
) : FlowCollector<ThemeSetupIconsTabViewModel.ViewState> {
    override suspend fun emit(data: ThemeSetupIconsTabViewModel.ViewState) {
        val binding = owner.binding
        val adapter = owner.iconsAdapter
        val items = data.items
        val price = data.coinsPrice
        val isPurchased = data.isUnlocked
        adapter.submitList(items)
        binding.loader.setVisibility(if (data.hasProgress) View.VISIBLE else View.GONE)
        // The card shows only when there are items, they are not yet unlocked and the price is
        // positive; a price of 0 hides it.
        binding.unlockAllCard.setVisibility(if (items.isNotEmpty() && !isPurchased && price > 0) View.VISIBLE else View.GONE)
        // The label is rebuilt whenever the icons are not unlocked, even when the card itself is
        // hidden.
        if (!isPurchased) {
            val priceText = price.toString()
            val text = owner.getString(R.string.text_unlock_all_with_coins, priceText)
            // This finds the first match of the price digits; if they are not found (-1), the span
            // is skipped.
            val start = text.indexOf(priceText)
            val end = priceText.length + start
            val builder = SpannableStringBuilder(text)
            // show the price in bold inside the label
            if (start >= 0) {
                builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.textView.setText(builder)
        }
    }
}
