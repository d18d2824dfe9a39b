/*
 * Runs the shutdown steps of the keyboard test screen in a fixed order: it resets the theme, saves
 * the tutorial step, stops mandatory events and logs the skip event, then sends Close.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial.thirdstep

import analytics.SkipUserKeyboardTestEvent
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

internal suspend fun CoroutineScope.closeTestScreen(viewModel: KeyboardUserTestChatViewModel, withTest: Boolean) {
    AppLogger.log("[Global Fonts][IMEFlow] onCloseTestScreen")
    viewModel.keyboardThemeInteractor.resetSelectedThemeToLast()
    viewModel.appInfoInteractor.saveTutorialStep()
    viewModel.mandatoryEventsInteractor.stop()

    // The flag picks the analytics value, so withTest = true logs "with_test".
    val param = if (withTest) {
        "with_test"
    } else {
        "without_test"
    }
    viewModel.analyticInteractor.logEvent(SkipUserKeyboardTestEvent(param))

    // Close goes out last, after all saving and logging calls, and uses the caller's coroutine
    // scope.
    viewModel.stateHolder.sendEvent(this, KeyboardUserTestChatViewModel.ViewEvent.Close)
}
