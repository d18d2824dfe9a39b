/*
 * Declares the language contract: a Flow of language settings, language choice by tag, the current
 * LayoutHolder as a state flow, and batch setting updates.
 */
package app.loader

import app.keyboard.KeyboardLanguageSetting
import app.keyboard.LayoutHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import settings.ui.ManagedSettingProperty

/**
 * The keyboard languages, their settings and the language in use.
 */
interface KeyboardLanguageRepository {

    suspend fun clearCache()

    fun observeLanguages(): Flow<List<KeyboardLanguageSetting>>

    fun selectLanguage(languageTag: String)

    /**
     * The flow is mutable, so any holder can write the current layout directly, not only through
     * selectLanguage.
     */
    fun getLanguageFlow(): MutableStateFlow<LayoutHolder>

    suspend fun processBatch(list: ArrayList<ManagedSettingProperty>)

    suspend fun loadCurrentLanguage(): LayoutHolder
}
