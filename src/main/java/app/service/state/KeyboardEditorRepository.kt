package app.service.state

import app.theme.repository.ThemeListFlow
import keyboard.theme.KeyboardUserTheme

/**
 * Themes pass as KeyboardUserTheme; only loadEditorById and revertEdit take a String id.
 */
interface KeyboardEditorRepository {

    suspend fun loadEditor(): KeyboardUserTheme

    suspend fun loadEditorById(id: String): KeyboardUserTheme

    val repositoryScope: ThemeListFlow

    suspend fun saveEditor(theme: KeyboardUserTheme)

    suspend fun applyEdit(theme: KeyboardUserTheme)

    suspend fun revertEdit(id: String)

}
