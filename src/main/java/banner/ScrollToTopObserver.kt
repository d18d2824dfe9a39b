/*
 * Scrolls the settings list in the given binding back to position 0 whenever its adapter reports
 * newly inserted items.
 */
package banner

import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentSettingsBinding

class ScrollToTopObserver(val binding: FragmentSettingsBinding) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        binding.settingsList.scrollToPosition(0)
    }
}
