/*
 * Keeps the sticker-font input view in step with each keyboard state emission. It decides
 * visibility from the active and previous tabs, then connects or disconnects the view's edit text
 * before setting the view's visibility.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview

import android.view.View
import app.keyboard.compose.ComponentLocator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview.WelriViaEditText.Companion.startInput
import kotlinx.coroutines.flow.FlowCollector
import app.keyboard.presentation.ImeState
import tabs.ExtendTab

internal class StickerFontStateCollector(
    private val view: WelriViaInputView,
) : FlowCollector<ImeState> {

    override suspend fun emit(value: ImeState) = with(value) {
        // Shown on the sticker-font tab, and also while a themes or settings tab sits over it with
        // previousKeyboardTab set to sticker fonts; every other case hides it.
        val shouldShowStickerFontView = if (activeTab != ExtendTab.STICKER_FONTS) {
            if (!isThemesOrSettingsTab() || previousKeyboardTab != ExtendTab.STICKER_FONTS) {
                false
            } else {
                true
            }
        } else {
            true
        }

        view.binding.run {
            if (shouldShowStickerFontView) {
                etStickerText.connectionListener = ComponentLocator.locate(view)
                etStickerText.startInput()
                // Re-checked on each emission: the copy button is enabled only while the field
                // holds non-blank text.
                ivCopyTextBtn.isEnabled = !etStickerText.text.isNullOrBlank()
            } else {
                etStickerText.clearFocus()
                etStickerText.isFocusable = false
                etStickerText.isFocusableInTouchMode = false
                // The old listener gets one last onStartInput with null arguments before its
                // reference is dropped; swapping these two lines would skip that call.
                etStickerText.connectionListener?.onStartInput(null, null, true)
                etStickerText.connectionListener = null
            }
        }

        view.visibility = if (shouldShowStickerFontView) View.VISIBLE else View.GONE
    }
}
