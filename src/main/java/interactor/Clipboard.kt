package interactor

import app.keyboard.KeyboardLanguageSetting
import app.keyboard.LayoutHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import settings.ui.ManagedSettingProperty

/** The keyboard's languages: the selected one, and the list with their settings. */
interface Clipboard {
    val languages: StateFlow<LayoutHolder>
    val all: Flow<List<KeyboardLanguageSetting>>
    val enabled: Flow<List<KeyboardLanguageSetting>>

    suspend fun refresh()

    suspend fun updateEnabled(settings: List<ManagedSettingProperty>)

    suspend fun addCustomLanguage()

    fun selectLanguage(languageTag: String)
}
