/*
 * Chooses the demo mode from the editor's extras and publishes it to service.appMode. Outside demo
 * mode, and with demoEnabled false, it then runs the keyboard start task. Non-demo modes wait for
 * service initialization before being published.
 */
package keyboard.service

import app.keyboard.presentation.DemoMode
import app.ime.ImeInputContext
import app.analytic.OnStartKeyboardTask
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import kotlinx.coroutines.withContext
import logging.AppLogger

class DemoModeCheckCoroutine(
    private val activityHost: ImeInputContext,
    private val service: KeyboardServiceImpl,
    private val demoEnabled: Boolean
) {

    suspend fun run() {
        // demo flags are only read for editors of the app's own package
        val newDemoMode =
            when ("cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core".contains(
                other = activityHost.packageName,
                ignoreCase = false
            )) {
                // Extras are read only for a matching package. The chat flag is checked first, so
                // with both flags true the mode is TEST_CHAT, and null extras give NONE.
                true -> {
                    val extras = activityHost.editorInfo.extras
                    when {
                        extras != null -> {
                            when {
                                extras.getBoolean("KEYBOARD_CHAT_DEMO_MODE", false) -> DemoMode.TEST_CHAT
                                extras.getBoolean("KEYBOARD_FONTS_DRESSING_DEMO_MODE", false) -> DemoMode.FONTS_DRESSING
                                else -> DemoMode.NONE
                            }
                        }

                        else -> {
                            DemoMode.NONE
                        }
                    }

                }

                false -> {
                    DemoMode.NONE
                }

            }

        AppLogger.tag("KeyboardService").info("[IMEFlow][IMEDemoMode] checkKeyboardDemoMode newDemoMode=$newDemoMode")
        
        // Demo modes skip this wait, so they reach appMode without waiting for initialization.
        if (!newDemoMode.isDemo) {

            val iTheme = service.initializationLazy.value

            iTheme.awaitInitialized()

        }

        service.appMode.value = newDemoMode

        @Suppress("KotlinConstantConditions")
        if (newDemoMode.isDemo.not() && demoEnabled.not()) {

            // The start task runs on the default dispatcher with the exception handler from the
            // start dependencies, and run returns only after it finishes.
            withContext(
                context = service.keyboardStartLazy.value.let {
                    it.dispatcherProvider.default() + it.exceptionsEmitter.createExceptionHandler()
                }
            ) {
                OnStartKeyboardTask(service.keyboardStartLazy.value)
                    .run()
            }

        }

    }

}
