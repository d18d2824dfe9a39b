/*
 * Saves a batch of localized-name entities by upserting them through the DAO taken from the app
 * components.
 */
package app.data.repository

import app.di2.AppComponents
import app.localization.LocalizedNameDao
import app.localization2.LocalizedNameEntity

@Suppress("UNCHECKED_CAST")
class DatabaseItemsSaver(
    databaseManager: AppComponents
) : ItemsSaver {

    private val dao: LocalizedNameDao = databaseManager.keyboardLayoutProvider

    /**
     * The cast is unchecked, so elements of another type are not caught here.
     */
    override suspend fun saveItems(items: ArrayList<*>) = dao.upsertLocalizationContent(items as List<LocalizedNameEntity>)

}
