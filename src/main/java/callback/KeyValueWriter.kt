package callback

import app.keyboard4.Keyboard

interface KeyValueWriter {
    /**
     * Installs the keyboard theme with this id and category; the flag says whether to apply it.
     */
    suspend operator fun invoke(themeId: String, categoryId: String, isKeyboardThemeApplied: Boolean): Result<Keyboard>
}
