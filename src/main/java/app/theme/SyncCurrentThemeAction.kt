package app.theme

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager

/**
 * Action that signals the theme flow to resolve the current theme again.
 */
internal class SyncCurrentThemeAction(private val manager: ThemeManager) {
    /**
     * Suspended implementation of the sync call.
     */
    suspend fun invokeSuspend() {
        // The Unit carries no data; only the emission itself signals a new resolution.
        manager.syncFlow.emit(Unit)
    }
}
