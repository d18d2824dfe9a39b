/*
 * Bridges the entity flow to the domain flow. It maps each emitted entity list through the
 * repository's dataMapper, sorts it highest index first, and emits it downstream as one list.
 */
package app.theme.repository

import app.keyboard.data.KeyboardUserThemeWithIndexEntity
import keyboard.theme.KeyboardUserTheme
import kotlinx.coroutines.flow.FlowCollector

class ThemeListCollector(
    private val collector: FlowCollector<List<KeyboardUserTheme>>,
    private val repository: KeyboardUserThemeRepositoryImpl,
) : FlowCollector<List<KeyboardUserThemeWithIndexEntity>> {

    override suspend fun emit(value: List<KeyboardUserThemeWithIndexEntity>) {
        val mapped = value
            .map { repository.dataMapper.toDomain(it.userTheme, it.index.id) }
            .sortedWith(ThemeOrderComparator())

        collector.emit(mapped)
    }
}
