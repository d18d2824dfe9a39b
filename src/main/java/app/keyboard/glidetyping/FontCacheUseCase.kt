package app.keyboard.glidetyping

import app.keyboard.settings.ErrorReporter
import app.loader.KeyboardPreferences

/**
 * Exposes the repository's glide-typing enabled state and writes changes straight back to it.
 */
class FontCacheUseCase(
    private val keyboardGlideTypingRepository: KeyboardPreferences
) : ErrorReporter {

    // The repository's flow is read once and shared by every caller.
    private val glideTypingEnabledFlow = keyboardGlideTypingRepository.getStateFlow()

    override fun getGlideTypingEnabled() = glideTypingEnabledFlow

    override fun setGlideTypingEnabled(enabled: Boolean) {
        keyboardGlideTypingRepository.setEnabled(enabled)
    }
}
