package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview

import android.view.View
import app.keyboard.compose.ComponentLocator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview.WelriViaEditText.Companion.startInput
import kotlinx.coroutines.flow.FlowCollector
import app.keyboard.presentation.ImeState
import tabs.ExtendTab

internal class WelriViaStateCollector(
    private val view: WelriViaInputView,
) : FlowCollector<ImeState> {

    override suspend fun emit(value: ImeState) = with(value) {
        val shouldShowWelriViaView = if (activeTab != ExtendTab.STICKER_FONTS) {
            if (!isThemesOrSettingsTab() || previousKeyboardTab != ExtendTab.STICKER_FONTS) {
                false
            } else {
                true
            }
        } else {
            true
        }

        view.binding.run {
            if (shouldShowWelriViaView) {
                etStickerText.connectionListener = ComponentLocator.locate(view)
                etStickerText.startInput()
                ivCopyTextBtn.isEnabled = !etStickerText.text.isNullOrBlank()
            } else {
                etStickerText.clearFocus()
                etStickerText.isFocusable = false
                etStickerText.isFocusableInTouchMode = false
                etStickerText.connectionListener?.onStartInput(null, null, true)
                etStickerText.connectionListener = null
            }
        }

        view.visibility = if (shouldShowWelriViaView) View.VISIBLE else View.GONE
    }
}
