/*
 * Reads all icon_cover rows with one styleId into IconCoverEntity objects. observeByStyleId hands
 * this object to createFlow, which re-runs it.
 */
package app.icons

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.oblenex.IconCoverEntity
import app.json.JsonUtils

class IconCoverByStyleIdQuery(
    private val styleId: String
) : (SQLiteConnection) -> List<IconCoverEntity> {

    override fun invoke(connection: SQLiteConnection) =
        connection.prepare("SELECT * FROM icon_cover WHERE styleId = ?").use { s ->
            var i = 1
            // i++ binds the style id to position 1, the only placeholder.
            s.bindText(i++, styleId)
            // Columns are found by name, so the order of SELECT * does not matter, and a missing
            // column throws before any row is read.
            val cId = getColumnIndexOrThrow(s, "id")
            val cAnalyticsName = getColumnIndexOrThrow(s, "analyticsName")
            val cIconUrl = getColumnIndexOrThrow(s, "iconUrl")
            val cStyleId = getColumnIndexOrThrow(s, "styleId")
            val cAssociatedPackages = getColumnIndexOrThrow(s, "associatedPackages")
            buildList<IconCoverEntity> {
                // associatedPackages is stored as text that JsonUtils.parseStringList turns back
                // into a list, mirroring toJsonStringList in the insertion adapter.
                while (s.step()) {
                    add(
                        IconCoverEntity(
                            s.getText(cId),
                            s.getText(cAnalyticsName),
                            s.getText(cIconUrl),
                            s.getText(cStyleId),
                            JsonUtils.parseStringList(s.getText(cAssociatedPackages))
                        )
                    )
                }
            }
        }
}
