/*
 * Chooses its work by kind. Kind 0 casts the handle to a SQLiteConnection and the payload to a
 * style id, and returns the matching icon_cover rows as IconCoverEntity objects. Any other kind
 * casts the handle to a list and the payload to a MivaTixView. Each branch casts without checking,
 * so the caller must pair kind with the right handle and payload, or a ClassCastException follows.
 */
package app.icons

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.oblenex.IconCoverEntity
import app.json.JsonUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.menu.MivaTixView

/*
 * Query action for [IconCoverDao]
 */
class IconCoverQueryAction(private val kind: Int, private val payload: Any?) : (Any?) -> Any? {

    override fun invoke(handle: Any?) = when (kind) {
        0 -> {
            val styleId = payload as String
            handle as SQLiteConnection
            handle.prepare("SELECT * FROM icon_cover WHERE styleId = ?").use { s ->
                var i = 1
                // Binds position 1; columns are then found by name, and a missing column throws.
                s.bindText(i++, styleId)
                val cId = getColumnIndexOrThrow(s, "id")
                val cAnalyticsName = getColumnIndexOrThrow(s, "analyticsName")
                val cIconUrl = getColumnIndexOrThrow(s, "iconUrl")
                val cStyleId = getColumnIndexOrThrow(s, "styleId")
                val cAssociatedPackages = getColumnIndexOrThrow(s, "associatedPackages")
                buildList<IconCoverEntity> {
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

        // Hands the loaded categories to the menu view's adapter
        else -> {
            // The cast does not check element types, and this branch returns Unit instead of a
            // list.
            @Suppress("UNCHECKED_CAST")
            val categories = handle as List<Nothing>
            (payload as MivaTixView).adapter.submitGroups(categories)
            Unit
        }
    }
}
