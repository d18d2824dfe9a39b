/*
 * Converts font content to entities, creates one default setting property per entity from its
 * settingId, and stores fonts before settings.
 */
package app.font

import app.fonts2.TrueTypeFontContent
import font.convert.FontMapper
import keyboard.layout.convert.LayoutMapper
import settings.ui.ManagedSettingProperty

internal suspend fun TrueTypeFontsRepositoryImpl.saveFonts(stickerFonts: List<TrueTypeFontContent>) {
    val fontInfos = ArrayList(stickerFonts.map(FontMapper::toFontEntity))
    // Property indexes match entity indexes because both lists come from mapping fontInfos in
    // order.
    val settingProperties = ArrayList(fontInfos.map { LayoutMapper.toModel(ManagedSettingProperty(it.settingId)) })

    localDbDataSource.saveWidgets(fontInfos)
    settingPropertyDbDataSource.insertAll(settingProperties)
}
