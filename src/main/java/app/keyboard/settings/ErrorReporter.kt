package app.keyboard.settings

import kotlinx.coroutines.flow.StateFlow

/** Whether glide typing is on, and turning it on or off. */
interface ErrorReporter {
    fun getGlideTypingEnabled(): StateFlow<Boolean>
    fun setGlideTypingEnabled(enabled: Boolean)
}
