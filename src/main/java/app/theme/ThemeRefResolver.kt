package app.theme

import app.keyboard.compose.ThemeSource
import app.theme.group.ThemeId
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import timber.log.Timber

/**
 * Resolver that determines the ref/source string based on night mode.
 */
internal class ThemeRefResolver(
    private val manager: ThemeManager
) {
    /**
     * Resolves the ref value based on current night mode and theme type.
     */
    suspend fun resolve(themeMode: ThemeId): Pair<ThemeId, String> {
        val isNightMode = manager.isNightMode()
        // Only DefaultTheme depends on night mode; advanced and user themes always map to the
        // internal source.
        val ref = when (themeMode) {
            is ThemeId.DefaultTheme -> if (isNightMode) ThemeSource.DEFAULT_NIGHT.value else ThemeSource.DEFAULT.value
            is ThemeId.AdvancedTheme -> ThemeSource.INTERNAL.value
            is ThemeId.UserTheme -> ThemeSource.INTERNAL.value
        }
        Timber.d("[Global Fonts][IMEFlow] getRef :: ref = " + ref)
        // The id is returned with its ref so both stay paired for the next step.
        return themeMode to ref
    }
}
