package app.theme.repository

import app.keyboard.data.KeyboardUserThemeWithIndexEntity
import keyboard.theme.KeyboardUserTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the stored theme entities into domain themes, sorted by index with the highest first.
 */
class ThemeListFlow(
    private val upstream: Flow<List<KeyboardUserThemeWithIndexEntity>>,
    private val repository: KeyboardUserThemeRepositoryImpl,
) : Flow<List<KeyboardUserTheme>> {

    /**
     * Every collection of this flow starts a new collection of the upstream, so each collector
     * receives its own mapped lists.
     */
    override suspend fun collect(collector: FlowCollector<List<KeyboardUserTheme>>) {
        upstream.collect(ThemeListCollector(collector, repository))
    }
}
