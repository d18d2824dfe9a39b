/*
 * Exposes a stream of section settings and a suspending processing step.
 */
package app.decoration.contract

import kotlinx.coroutines.flow.Flow
import settings.ui.SectionSetting

interface ItemProcessor {
    val enabled: Flow<List<SectionSetting>>
    suspend fun process(): Any
}
