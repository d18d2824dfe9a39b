/*
 * On every refresh signal, this decides whether to start the onboarding hint tutorial and logs the
 * state it checked. Once all gating conditions hold, it marks the keyboard open as counted and
 * launches TutorialShowJob with the stored hint step. The tutorial runs in the manager's own
 * scope.
 */
package app.keyboard.text

import mode.KeyboardMode
import app.keyboard.presentation.DemoMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.AppLogger

class CollectHintPopupAction(private val textInputManagerImpl: TextInputManagerImpl) {
    suspend operator fun invoke(scope: CoroutineScope) =
        textInputManagerImpl.service.refreshFlow.collect(HintTutorialCollector(textInputManagerImpl))

    private class HintTutorialCollector(private val textInputManagerImpl: TextInputManagerImpl) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            with(textInputManagerImpl) {
                AppLogger.tag("TextInputManager").d(
                    "[IMEFlow][HintPopup][Blur] tryShowTutorial: isSmartBarReady=$smartBarReady isFontHeaderReady=$fontHeaderReady " +
                        "activeKeyboardMode=$currentKeyboardMode demoMode=${service.shiftState.value} " +
                        "isHintsRunning=$isKeyboardOpenCounted isWindowShown=${service.isWindowShown}",
                )
                // All six must hold: the window is shown, the smart bar and font header are ready,
                // the mode is CHARACTERS, the shift state is not FONTS_DRESSING, and the open is
                // not yet counted.
                if (service.isWindowShown &&
                    smartBarReady &&
                    fontHeaderReady &&
                    currentKeyboardMode == KeyboardMode.CHARACTERS &&
                    service.shiftState.value != DemoMode.FONTS_DRESSING &&
                    !isKeyboardOpenCounted
                ) {
                    // The flag is set before launching, so any later refresh emission fails the
                    // last check and cannot start a second tutorial while the flag stays true.
                    isKeyboardOpenCounted = true
                    val hintStep = service.themeSettings.keyboardHints.keyboardHintStep
                    AppLogger.log
                        .tag("TextInputManager")
                        .d("[HintPopup][Blur] prefs.hints.keyboardHintStep=$hintStep")
                    // Launching on the manager rather than awaiting lets emit return at once, so
                    // the refresh flow is not held up for the tutorial's whole run.
                    launch { TutorialShowJob(hintStep, textInputManagerImpl)() }
                }
            }
        }
    }
}
