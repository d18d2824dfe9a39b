/*
 * Turns a flow of font metadata lists into a flow of enabled fonts. Each list from the source is
 * filtered to enabled entries, mapped to UnicodeFont models and sorted by position before it is
 * passed on. Every collect call starts a new collection of the source.
 */
package app.font

import entity.FontMetadataEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import font.convert.FontSettingMapper
import app.keyboard.model.UnicodeFont

internal class EnabledFontsFlow(
    private val source: Flow<List<FontMetadataEntity>>
) : Flow<List<UnicodeFont>> {

    override suspend fun collect(collector: FlowCollector<List<UnicodeFont>>) {
        source.collect(EnabledFontsCollector(collector))
    }

    private class EnabledFontsCollector(
        private val collector: FlowCollector<List<UnicodeFont>>
    ) : FlowCollector<List<FontMetadataEntity>> {
        override suspend fun emit(value: List<FontMetadataEntity>) {
            // Disabled entries are dropped before mapping, and an empty or all-disabled list still
            // emits an empty list. For example, enabled entries at positions 3 and 1 are emitted
            // as [position 1, position 3].
            val enabledModels = value
                .filter { it.settingProperty.isEnabled }
                .map { FontSettingMapper.toFontSettingModel(it.unicodeFont, it.settingProperty) }
                .sortedWith(FontOrderComparator())
            collector.emit(enabledModels)
        }
    }
}
