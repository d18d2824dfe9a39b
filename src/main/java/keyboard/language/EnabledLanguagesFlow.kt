/*
 * Wraps a flow of language-setting lists so that each emitted list keeps only the entries whose
 * managed setting is enabled; the filter runs again on every collection.
 */
package keyboard.language

import app.keyboard.KeyboardLanguageSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnabledLanguagesFlow(
    private val upstream: Flow<List<KeyboardLanguageSetting>>
) : Flow<List<KeyboardLanguageSetting>> {
    override suspend fun collect(collector: FlowCollector<List<KeyboardLanguageSetting>>) {
        upstream.collect { languages ->
            collector.emit(languages.filter { it.managedSetting.isEnabled })
        }
    }
}
