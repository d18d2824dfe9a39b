/*
 * Handles keyboard theme selection. The chosen id is saved through the name storage and read back
 * as a StateFlow. A theme is looked up by the kind of id it has, and the result is passed to the
 * customization listener. Both reset paths build the theme config first and only then save the id,
 * with demo mode off.
 */
package app.keyboard.theme4

import app.font2.FontLocalDataSource
import app.keyboard.interactor.KeyboardThemeInteractor
import app.keyboard.mapper.KeyboardUserThemeDomainMapper
import keyboard.theme.KeyboardTheme
import app.loader.CustomizationListener
import app.loader.FontNameStorage
import logging.AppLogger
import app.service.state.KeyboardEditorRepository
import app.theme.group.ThemeId
import kotlinx.coroutines.flow.StateFlow

internal class KeyboardThemeInteractorImpl(
    private val keyboardSelectedThemeRepository: FontNameStorage,
    private val keyboardUserThemeRepository: KeyboardEditorRepository,
    private val raldeVanRepository: FontLocalDataSource,
    private val keyboardThemeInternalRepository: CustomizationListener,
    private val keyboardUserThemeDomainMapper: KeyboardUserThemeDomainMapper,
) : KeyboardThemeInteractor {

    override suspend fun selectTheme(themeId: String, inDemoMode: Boolean) {
        AppLogger.log(
            "[Global Fonts][IMEFlow] selectTheme :: themeId=$themeId inDemoMode=$inDemoMode",
        )
        keyboardSelectedThemeRepository.saveName(themeId, inDemoMode)
    }

    override val selectedThemeId: StateFlow<String>
        get() = keyboardSelectedThemeRepository.getNameFlow()

    override suspend fun resetSelectedThemeToDefault() {
        // If no theme is found for this id, no config is built, but the next line still saves the
        // id.
        createThemeConfig("DEFAULT_KEYBOARD_THEME")
        selectTheme("DEFAULT_KEYBOARD_THEME", false)
    }

    override suspend fun createThemeConfig(id: String): KeyboardTheme? {
        // A failed lookup stops here, so onCustomize only ever gets a theme that was found.
        val theme = getThemeById(id) ?: return null
        createThemeConfig(theme)
        return theme
    }

    override suspend fun createThemeConfig(theme: KeyboardTheme) {
        AppLogger.log("[Global Fonts][IMEFlow] createThemeConfig theme=${theme.id}")
        keyboardThemeInternalRepository.onCustomize(theme)
    }

    /**
     * Branches on the kind that ThemeId.fromValue parses from the id. DefaultTheme gives no theme
     * object. Advanced ids are looked up through raldeVanRepository. User ids are loaded from the
     * editor repository and then mapped.
     */
    override suspend fun getThemeById(
        id: String,
    ): KeyboardTheme? = when (ThemeId.fromValue(id)) {
        ThemeId.DefaultTheme -> null
        is ThemeId.AdvancedTheme -> raldeVanRepository.deleteFont(id)
        is ThemeId.UserTheme -> {
            // A missing user theme yields null. Found ones are free and filed under "user".
            keyboardUserThemeRepository.loadEditorById(id)?.let { userTheme ->
                keyboardUserThemeDomainMapper.toDomain(userTheme)
            }
        }
    }

    override suspend fun resetSelectedThemeToLast() {
        val lastId = keyboardSelectedThemeRepository.getName()
        // Nothing happens when the stored name already equals the flow's current value. Otherwise
        // the steps run in the same order as the default reset.
        if (lastId != keyboardSelectedThemeRepository.getNameFlow().value) {
            createThemeConfig(lastId)
            selectTheme(lastId, false)
        }
    }
}
