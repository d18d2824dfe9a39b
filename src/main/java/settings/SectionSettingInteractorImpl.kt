/*
 * Exposes position-sorted section settings filtered to enabled ones, and delegates process to the
 * repository's prepare.
 */
package settings

import app.decoration.contract.ItemProcessor
import kotlinx.coroutines.flow.Flow
import app.loader.ProfileRepository
import settings.ui.SectionSetting

internal class SectionSettingInteractorImpl(
    private val repository: ProfileRepository
) : ItemProcessor {
    /**
     * Each read calls the repository again and wraps a new filtering flow.
     */
    override val enabled: Flow<List<SectionSetting>>
        get() = EnabledSectionFlow(repository.getSortedByPosition())

    override suspend fun process() = repository.prepare()
}
