/*
 * Converts the given setting properties to storage models and passes them to removeByIds on the
 * setting data source.
 */
package app.font

import keyboard.layout.convert.LayoutMapper
import settings.ui.ManagedSettingProperty

internal suspend fun TrueTypeFontsRepositoryImpl.updateSettings(settings: List<ManagedSettingProperty>) {
    val properties = ArrayList(settings.map(LayoutMapper::toModel))

    settingPropertyDbDataSource.removeByIds(properties)
}
