/*
 * Implements Clipboard by passing each member straight through to KeyboardLanguageRepository. The
 * enabled flow wraps the repository's language observation in EnabledLanguagesFlow, so disabled
 * entries are dropped from every emitted list.
 */
package keyboard.language

import app.keyboard.KeyboardLanguageSetting
import app.keyboard.LayoutHolder
import app.loader.KeyboardLanguageRepository
import kotlinx.coroutines.flow.StateFlow
import interactor.Clipboard
import kotlinx.coroutines.flow.Flow
import settings.ui.ManagedSettingProperty

internal class KeyboardLanguagesInteractorImpl(
    private val keyboardLanguageRepository: KeyboardLanguageRepository,
) : Clipboard {
    /**
     * This is read once at construction, so it always refers to the flow that getLanguageFlow
     * returned then.
     */
    override val languages: StateFlow<LayoutHolder> = keyboardLanguageRepository.getLanguageFlow()

    override val all: Flow<List<KeyboardLanguageSetting>>
        get() = keyboardLanguageRepository.observeLanguages()

    override val enabled: Flow<List<KeyboardLanguageSetting>>
        get() = EnabledLanguagesFlow(keyboardLanguageRepository.observeLanguages())

    override suspend fun refresh() {
        keyboardLanguageRepository.clearCache()
    }

    override suspend fun updateEnabled(settings: List<ManagedSettingProperty>) {
        // Passes the repository a new ArrayList copy of the given settings.
        keyboardLanguageRepository.processBatch(ArrayList(settings))
    }

    override suspend fun addCustomLanguage() {
        keyboardLanguageRepository.loadCurrentLanguage()
    }

    override fun selectLanguage(languageTag: String) {
        keyboardLanguageRepository.selectLanguage(languageTag)
    }
}
