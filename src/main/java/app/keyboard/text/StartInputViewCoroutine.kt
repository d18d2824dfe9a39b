/*
 * Runs the setup each time the input view starts. It hands the prediction engine's learn and reset
 * to runTextTask, then picks one of three keyboard setups from the editor's field name, the active
 * tab, state flag 262144 and the shift state. Each setup ends by pushing the active state to the
 * keyboard child. After that, the word cursor used for prediction is refreshed and the elapsed
 * time is logged.
 */
package app.keyboard.text

import animation2.PreferenceEnums
import app.ime.ImeInputContext
import kotlin.text.contains
import logging.AppLogger

internal class StartInputViewCoroutine(
    private val owner: TextInputManagerImpl,
    private val editorInfo: ImeInputContext,
    private val inputMode: KeyboardMode,
) {
    suspend fun run() {
        val startTime = System.currentTimeMillis()
        val manager = owner
        // Both engine calls go to runTextTask as one block, so learnWord always runs ahead of
        // reset.
        manager.runTextTask {
            manager.predictiveEngine.learnWord("onStartInputView")
            manager.predictiveEngine.reset()
        }
        val editorInfo = this.editorInfo.editorInfo
        val fieldName = editorInfo.fieldName
        val currentFontInfo = manager.service.keyboardStateStream.state.value.activeTab
        // A field whose name contains .WelriViaEditText gets character mode and the sticker font
        // flag. It skips the editor refresh, the flag 512 handling and the caps update that the
        // other branches do.
        if (fieldName != null && fieldName.contains(".WelriViaEditText")) {
            manager.isStickerFontActive = true
            manager.setActiveKeyboardMode(KeyboardMode.CHARACTERS, false)
            manager.updateKeyboardChild(manager.activeState())
        } else if ((currentFontInfo == ExtendTab.FONTS || manager.activeState().hasFlag(262144L)) && manager.service.shiftState.value != DemoMode.FONTS_DRESSING) {
            manager.setActiveKeyboardMode(inputMode, false)
            this.editorInfo.refresh()
            // While the flag512Enabled preference is off, flag 512 is cleared on every start,
            // whatever the previous field left.
            if (!manager.service.getThemeSettings().keyboardPreferences().flag512Enabled) {
                manager.activeState().setFlag(512L, false)
            }
            manager.autoSpaceArmed = false
            manager.updateCapsState()
            manager.updateKeyboardChild(manager.activeState())
        } else {
            // Fallback: the smartbar section and the stored preference are reset to defaultTab,
            // and the fonts tab is forced. The steps after that match the second branch.
            manager.smartbarView?.selectSection(TextInputManagerImpl.defaultTab)

            val activeState = manager.activeState()
            PreferenceEnums.setPreference(activeState, TextInputManagerImpl.defaultTab)

            manager.keyboardServiceHandle.setActiveTab(ExtendTab.FONTS)

            manager.setActiveKeyboardMode(inputMode, false)
            this.editorInfo.refresh()

            if (!manager.service.getThemeSettings().keyboardPreferences().flag512Enabled) {
                manager.activeState().setFlag(512L, false)
            }
            manager.autoSpaceArmed = false
            manager.updateCapsState()
            manager.updateKeyboardChild(manager.activeState())

        }
        // Runs after every branch, including the sticker one.
        manager.updateCurrentWordCursorForPrediction()
        val elapsed = System.currentTimeMillis() - startTime
        AppLogger.tag("TextInputManager")
        AppLogger.d("[IMEFlow] InputView started in ${elapsed}ms")
    }
}
