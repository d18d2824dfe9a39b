/*
 * Wraps a flow of nullable font metadata and emits each value converted to a UnicodeFont through
 * FontSettingMapper, passing null through unchanged.
 */
package app.font

import app.keyboard.model.UnicodeFont
import entity.FontMetadataEntity
import font.convert.FontSettingMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ByIdFlowMapper(
    private val upstream: Flow<FontMetadataEntity?>,
) : Flow<UnicodeFont?>{
    override suspend fun collect(collector: FlowCollector<UnicodeFont?>) {
        return upstream.collect { pair -> collector.emit(pair?.run { FontSettingMapper.toFontSettingModel(unicodeFont, settingProperty) }) }
    }
}
