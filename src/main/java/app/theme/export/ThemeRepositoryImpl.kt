/*
 * Holds the selected keyboard theme name in a state flow that starts at the default and is filled
 * from storage by a background coroutine launched at construction. When nothing is stored, the
 * default is written back and used. Both that load and saveName run under one mutex and share the
 * themeChosen flag, so a save that wins the lock first stops the later load from overwriting its
 * choice.
 */
package app.theme.export

import app.dao.ContentDao
import app.loader.FontNameStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ThemeRepositoryImpl(
    private val appPreferenceStorage: ContentDao
) : FontNameStorage {


    private val selectedTheme = MutableStateFlow(DEFAULT_KEYBOARD_THEME)
    private val themeFlow: StateFlow<String> = selectedTheme.asStateFlow()
    private val themeLock = Mutex()
    /**
     * Set only by saveName and read only under themeLock, so the initial load and a save never
     * interleave.
     */
    private var themeChosen = false

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
          themeLock.withLock {
            if (themeChosen) return@withLock
            val saved = appPreferenceStorage.getCurrentKeyboardThemeId() as String?
            // Nothing stored yet: store the default theme and use it
            val themeName = if (saved.isNullOrEmpty()) {
                appPreferenceStorage.setCurrentKeyboardThemeId(DEFAULT_KEYBOARD_THEME)
                DEFAULT_KEYBOARD_THEME
            } else {
                saved
            }
            selectedTheme.value = themeName
          }
        }
    }

    override fun getNameFlow(): StateFlow<String> {
        return themeFlow
    }

    override fun getName(): String {
        return selectedTheme.value
    }

    override suspend fun saveName(
        themeName: String,
        skipSaving: Boolean
    ) = themeLock.withLock {
        themeChosen = true
        // The theme is only stored when skipSaving is false
        if (!skipSaving) {
            appPreferenceStorage.setCurrentKeyboardThemeId(themeName)
        }
        // Runs even when skipSaving is true, so observers switch theme without it being stored.
        selectedTheme.value = themeName
    }

    companion object {
        private const val DEFAULT_KEYBOARD_THEME = "DEFAULT_KEYBOARD_THEME"
    }
}
