package app.keyboard.interactor

import keyboard.theme.KeyboardTheme
import kotlinx.coroutines.flow.StateFlow

/**
 * The keyboard theme chosen for the IME: which one is selected, and writing its theme file.
 */
interface KeyboardThemeInteractor {
    val selectedThemeId: StateFlow<String>

    suspend fun selectTheme(themeId: String, inDemoMode: Boolean)

    suspend fun resetSelectedThemeToDefault()

    suspend fun createThemeConfig(id: String): KeyboardTheme?

    suspend fun createThemeConfig(theme: KeyboardTheme)

    suspend fun getThemeById(id: String): KeyboardTheme?

    suspend fun resetSelectedThemeToLast()
}
