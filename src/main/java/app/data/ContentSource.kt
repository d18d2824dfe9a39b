/*
 * Declares suspend storage operations with untyped results, plus a flow of section settings joined
 * with their setting entities.
 */
package app.data

import app.settings.model.SectionSettingWithSettingEntity
import kotlinx.coroutines.flow.Flow

interface ContentSource {
    suspend fun queryKey(s: String): Any
    suspend fun queryIds(list: List<*>): Any
    suspend fun insertItem(): Any
    fun observeAll(): Flow<List<SectionSettingWithSettingEntity>>
}
