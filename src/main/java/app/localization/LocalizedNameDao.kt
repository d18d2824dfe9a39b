/*
 * Room DAO that syncs the localized_name table to a given list: it upserts the list, then deletes
 * stored rows missing from it, all in one transaction.
 */
package app.localization

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.IGNORE
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.localization2.LocalizedNameEntity
import sync.upsert

@Dao
interface LocalizedNameDao {
  // Inserts new entries, updates existing ones and removes entries no longer present.
  @Transaction
  suspend fun upsertLocalizationContent(entities: List<LocalizedNameEntity>) {
    upsert(
      entities,
      ::insertLocalizationContent,
      ::updateLocalizationContent
    )

    // Reads the table back after the upsert and drops each stored row not equal to any incoming
    // entity, so matching depends on the entity's equality.
    getAllLocalizations().toSet().minus(entities.toSet()).let {
      // Returns early so no DELETE runs with an empty key list.
      if (it.isEmpty()) return
      deleteLocalizations(it.map(LocalizedNameEntity::key))
    }
  }

  @Query("SELECT * FROM localized_name")
  suspend fun getAllLocalizations(): List<LocalizedNameEntity>

  @Update
  suspend fun updateLocalizationContent(localization: List<LocalizedNameEntity>)

  /**
   * With IGNORE, rows whose keys conflict are skipped, and Room reports -1 for them.
   */
  @Insert(onConflict = IGNORE)
  suspend fun insertLocalizationContent(localization: List<LocalizedNameEntity>): List<Long>

  @Query(
    """
      DELETE FROM localized_name
      WHERE "key" IN (:keys)
    """
  )
  suspend fun deleteLocalizations(keys: List<String>)
}
