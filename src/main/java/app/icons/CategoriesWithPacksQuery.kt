/*
 * Builds the category list for the categories flow by reading every icons_pack_category row by
 * `order` twice on one statement. The first pass only collects category ids and name keys into two
 * maps. The DAO's fill methods then load packs and localized names for those keys with IN queries.
 * The second pass builds each result from the filled maps.
 */
package app.icons

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.oblenex.ObleNexCategoryEntity
import app.oblenex.ObleNexCategoryWithPreviewsAndLocalizedNameEntity
import app.oblenex.ObleNexEntity
import app.localization2.LocalizedNameEntity

class CategoriesWithPacksQuery(
    private val dao: ObleNexCategoryDaoImpl
) : (SQLiteConnection) -> List<ObleNexCategoryWithPreviewsAndLocalizedNameEntity> {

    override fun invoke(connection: SQLiteConnection) =
        connection.prepare("SELECT * FROM icons_pack_category ORDER BY `order` ASC").use { stmt ->
            val cId = getColumnIndexOrThrow(stmt, "id")
            val cNameKey = getColumnIndexOrThrow(stmt, "nameKey")
            val cOrder = getColumnIndexOrThrow(stmt, "order")

            val tmpMapPacksByCategory = ArrayMap<String, MutableList<ObleNexEntity>>()
            val tmpMapLocalizedNameById = ArrayMap<String, LocalizedNameEntity?>()

            while (stmt.step()) {
                val tmpKey = stmt.getText(cId)
                // A repeated id keeps its first list, so rows sharing an id share one pack list,
                // and a category with no packs ends with an empty list.
                if (!tmpMapPacksByCategory.containsKey(tmpKey)) {
                    tmpMapPacksByCategory[tmpKey] = mutableListOf()
                }

                // Name keys start as null, so two categories keyed k1 need one lookup, and a key
                // with no localized_name row stays null in the result.
                tmpMapLocalizedNameById.put(
                    stmt.getText(cNameKey),
                    null
                )
            }

            // Rewinds the statement so the second pass reads the same rows from the start.
            stmt.reset()

            dao.fillPacksByCategory(connection, tmpMapPacksByCategory)
            dao.fillLocalizedNames(
                connection,
                tmpMapLocalizedNameById
            )

            buildList {
                while (stmt.step()) {
                    // getValue cannot miss here, because the same ids were put into the map during
                    // the first pass.
                    add(
                        ObleNexCategoryWithPreviewsAndLocalizedNameEntity(
                            ObleNexCategoryEntity(
                                stmt.getText(cId),
                                stmt.getText(cNameKey),
                                stmt.getLong(cOrder).toInt()
                            ),
                            tmpMapPacksByCategory.getValue(stmt.getText(cId)),
                            tmpMapLocalizedNameById[stmt.getText(
                                cNameKey)
                            ]
                        )
                    )
                }
            }
        }
}
