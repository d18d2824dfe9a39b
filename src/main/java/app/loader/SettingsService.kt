package app.loader

import billing2.InappItemPurchased

/**
 * The in-app items bought one by one (fonts, icons, ...), kept by item id and type name.
 */
interface SettingsService {

    suspend fun isItemPurchased(itemId: String, itemType: String): Boolean

    suspend fun applySettings(item: InappItemPurchased)

    suspend fun getItemIds(prefix: String, itemType: String): List<String>
}
