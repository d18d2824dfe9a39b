/*
 * Switches the shown keyboard to a mode and subtype. Under the custom-keyboard conditions, setup
 * goes to CustomKeyboardSetupJob. Otherwise a computed layout comes through the manager's cache
 * and is installed on the main dispatcher into the unicode or sticker view, and the elapsed time
 * is logged.
 */
package app.keyboard.text

import b2.TextPadder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import animation2.PreferenceEnums
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tabs.ExtendTab
import app.keyboard.compose.KeyboardLayoutComposer
import mode.KeyboardMode
import logging.AppLogger

class SetActiveKeyboardAction(
    private val textInputManager: TextInputManagerImpl,
    private val mode: KeyboardMode,
    private val subtype: Subtype,
    private val fromUser: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mgr = textInputManager
        val activeTab = PreferenceEnums.getPreference(mgr.activeState())
        // All four must hold: flag bit 131072 in the active state, a tab other than sticker fonts,
        // CHARACTERS, SYMBOLS or SYMBOLS2 mode, and a current font.
        val customKeyboard =
            mgr.activeState().hasFlag(131072L) && activeTab != ExtendTab.STICKER_FONTS &&
                (mode == KeyboardMode.CHARACTERS || mode == KeyboardMode.SYMBOLS || mode == KeyboardMode.SYMBOLS2) &&
                mgr.currentFontInfo != null
        if (customKeyboard) {
            val fontInfo = mgr.currentFontInfo
            val characterMode = mode
            // currentFontInfo was checked non-null in the condition above.
            val job = CustomKeyboardSetupJob(fontInfo!!, characterMode, mgr, subtype)
            withContext(Dispatchers.Main + TextInputManagerImpl.createIoContext(), job)
            return
        }

        AppLogger.tag("TextInputManager")
        AppLogger.d("[IMEFlow] setActiveKeyboard no custom")
        val start = System.currentTimeMillis()
        val cached =
            mgr.cache.getOrLoad(mode, subtype) {
                KeyboardLayoutComposer.loadLayoutAsync(
                    mgr.currentFontMenuState(),
                    mode,
                    subtype,
                ).await()
            }
        val map = cached.await()
        val gm = map
        // Key map and view updates run on the main dispatcher; refreshHintState and the optional
        // state dispatch follow the view update inside the same block.
        withContext(Dispatchers.Main + TextInputManagerImpl.createIoContext()) {
                mgr.keyMap = gm
                if (activeTab != ExtendTab.STICKER_FONTS) {
                    val view = mgr.unicodeKeyboardView
                    view?.setComputedKeyboard(gm)
                } else {
                    val view2 = mgr.stickerKeyboardView
                    view2?.setComputedKeyboard(gm)
                }
                TextInputManagerImpl.refreshHintState(mgr, false)
            if (fromUser) {
                mgr.service.dispatchCurrentStateToInputUi()
            }
        }
        AppLogger.tag("TextInputManager")
        AppLogger.d(TextPadder.surround(System.currentTimeMillis() - start, "[IMEFlow] active no custom keyboard set in ", "ms"))
    }
}
