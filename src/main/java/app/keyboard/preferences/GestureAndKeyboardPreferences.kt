/*
 * Declares one accessor per settings holder and a suspending migrate(), which callers can only
 * invoke from a coroutine.
 */
package app.keyboard.preferences

interface GestureAndKeyboardPreferences {


     fun getKeyboardHintSettings(): KeyboardPreferences
     suspend fun migrate()
     fun getSwipeSettings(): LocalizationPreferences
     fun getSwipeThresholds(): SwipeThresholdSettings
     fun getKeyboardSettings(): CorrectionPreferences
     fun getKeyboardHintSettingsHolder(): KeyboardHintSettings
     fun getDefault(): KeyboardGestureSettings

}
