package app.loader

import kotlinx.coroutines.flow.Flow
import settings.ui.SectionSetting

/**
 * The keyboard's sections (symbols, emoji, fonts, GIFs, ...) and their settings, in their order.
 */
interface ProfileRepository {

    suspend fun prepare()

    fun getSortedByPosition(): Flow<List<SectionSetting>>

    suspend fun resetKeyboardSectionPropertiesSettings()
}
