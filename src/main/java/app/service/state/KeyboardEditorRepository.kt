package app.service.state

import kotlinx.coroutines.flow.Flow
import keyboard.theme.KeyboardUserTheme

/**
 * Themes pass as KeyboardUserTheme; only loadEditorById and deleteTheme take a String id.
 */
interface KeyboardEditorRepository {

    suspend fun loadEditor(): Result<List<KeyboardUserTheme>>

    suspend fun getCustomKeyboardsCount(): Int

    suspend fun loadEditorById(id: String): KeyboardUserTheme?

    val repositoryScope: Flow<List<KeyboardUserTheme>>

    suspend fun deleteTheme(id: String): Result<Unit>

    suspend fun applyEdit(theme: KeyboardUserTheme): Result<Unit>

    suspend fun revertEdit(theme: KeyboardUserTheme): Result<Unit>

}
