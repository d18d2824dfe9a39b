/*
 * Deletes fonts by id, then removes the setting properties of the deleted fonts that had one.
 */
package app.font

import entity.FontEntity

internal suspend fun TrueTypeFontsRepositoryImpl.deleteByIds(ids: List<String>)  {
    if (ids.isEmpty()) return

    val fonts: List<FontEntity> = localDbDataSource.deleteLayouts(ids).also { localDbDataSource.saveLayouts(ids) }

    val settingIds = ArrayList<String>();

    fonts.forEach { font ->
        val settingId = font.setting?.id

        if (settingId != null) settingIds.add(settingId)
    }

    // Returns early when no deleted font had a setting, so deleteAll is never called with an empty
    // list.
    if (settingIds.isEmpty()) return

    settingPropertyDbDataSource.deleteAll(settingIds)
}
