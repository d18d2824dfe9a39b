/*
 * Reacts to each emitted subtype by rebuilding the active keyboard for the current mode, clearing
 * armed auto-space, refreshing localized text in whichever optional views exist, and finally
 * passing the subtype's locale to the predictive engine.
 */
package app.keyboard.text

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import logging.AppLogger

class ActiveSubtypeCollector(private val textInputManager: TextInputManagerImpl) : suspend (Subtype) -> Unit {
    override suspend fun invoke(subtype: Subtype) {
        val mgr = textInputManager
        AppLogger.tag("TextInputManager")
        AppLogger.d("[IMEFlow] activeSubtypeFlow collect $subtype")
        // Keeps the current mode, so only the subtype changes here.
        mgr.setActiveKeyboard(mgr.currentKeyboardMode(), subtype, true)
        mgr.autoSpaceArmed = false
        if (mgr.smartbarView != null) {
            AppLogger.d("[IMEFlow] updateResourceByLocalization")
        }
        val sticker = mgr.stickerFontInputView
        if (sticker != null) {
            // Reads the placeholder through configurationContext when present, otherwise through
            // the service itself, so the hint follows that context's resources.
            sticker.binding.inputField.hint = (mgr.service.configurationContext ?: mgr.service).getText(R.string.sticker_font_inputview_placeholder)
        }
        val britenix = mgr.britenixKeyboardView
        if (britenix != null) {
            val adapter = britenix.headersAdapter
            // Marks every header item as changed so each one rebinds.
            adapter.notifyItemRangeChanged(0, adapter.items.size)
        }
        mgr.emojiKeyboardView?.showRecentEmptyMessage(mgr.service)
        val symbols = mgr.symbolsKeyboardView
        if (symbols != null) {
            val adapter = symbols.headersAdapter
            adapter.notifyItemRangeChanged(0, adapter.items.size)
        }
        mgr.themesView?.adapter?.notifyItemChanged(0)
        val locale = subtype.locale
        mgr.runTextTask { mgr.predictiveEngine.setLocale(locale) }
    }
}
