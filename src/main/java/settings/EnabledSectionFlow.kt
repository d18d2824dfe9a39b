package settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import settings.ui.SectionSetting

internal class EnabledSectionFlow(
    private val upstream: Flow<List<SectionSetting>>
) : Flow<List<SectionSetting>> {
    // Re-emits each upstream list with only the enabled sections kept
    override suspend fun collect(collector: FlowCollector<List<SectionSetting>>) {
        // Each collector subscribes upstream afresh, and a list with nothing enabled is still
        // emitted, as an empty list.
        upstream.collect { profiles ->
            collector.emit(profiles.filter { it.managedSetting.isEnabled })
        }
    }
}
