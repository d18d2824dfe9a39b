/*
 * Reacts to search bar edits by toggling the clear button and logging an analytics event. Only
 * onTextChanged does anything. It reads and writes lastFontId on the fragment's view model, so
 * that field is shared state that limits the event to one log per run of the same font.
 */
package app.fonts.dressing

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import fontanalytics.FontsDressingCompletedEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment
import app.ui.binding2.SearchBarBinding

class SearchTextWatcher(
    private val binding: SearchBarBinding,
    private val fragment: FontsDressingTabFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Whitespace-only text still counts as non-empty, so the clear button stays visible for
        // it.
        binding.clearButton.isVisible = !s.isNullOrEmpty()

        val vm = fragment.viewModel
        val keyword = s?.toString().orEmpty()
        val font = vm.selectedFont.value?.unicodeFont

        if (font != null && keyword.isNotBlank()) {
            // For example, typing several letters with font A logs once; switching to B and typing
            // logs again, and then returning to A logs once more.
            if (vm.lastFontId == null || vm.lastFontId != font.id) {
                vm.lastFontId = font.id
                vm.analyticInteractor.logEvent(
                    FontsDressingCompletedEvent(fontStyle = font.fontName)
                )
            }
        }
    }
}
