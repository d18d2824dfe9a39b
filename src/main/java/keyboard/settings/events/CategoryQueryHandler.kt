/*
 * Serves as a one-argument function whose `$arity` picks one of two jobs: closing the keyboard
 * settings view, or loading every row of keyboard_content_category ordered by position together
 * with its localized name. The load reads the rows twice with one prepared statement. The first
 * pass collects the distinct names as map keys. After the DAO has filled that map, the second pass
 * builds one entity per row.
 */
package keyboard.settings.events

import android.view.View
import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.keyboard.content.RaldeVanDao_Impl
import app.localization2.LocalizedNameEntity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView
import raldevan.RaldeVanCategoryEntity
import raldevan.RaldeVanCategoryWithLocalizedNameEntity

class CategoryQueryHandler(private val `$capture`: Any?, private val `$arity`: Int) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (`$arity`) {
            0 -> {
                val settingsView = `$capture` as KeyboardSettingsView
                val view = p1 as View
                // The view is hidden before the listener is told; when get() yields null, no one
                // is notified.
                settingsView.setShown(false)
                settingsView.eventListener.get()?.onClose()
                Unit
            }
            else -> {
                val dao = `$capture` as RaldeVanDao_Impl
                val db = p1 as SQLiteConnection
                val query = "\n            SELECT * FROM keyboard_content_category\n            ORDER BY position\n        "
                val readInfo = db.prepare(query)
                try {
                    val nameColumnIndex = getColumnIndexOrThrow(readInfo, "name")
                    val positionColumnIndex = getColumnIndexOrThrow(readInfo, "position")
                    val localizedNames = ArrayMap<String, LocalizedNameEntity?>()
                    while (readInfo.step()) {
                        localizedNames[readInfo.getText(nameColumnIndex)] = null
                    }
                    // Rewinds the statement so that the second loop reads all rows again from the
                    // first one.
                    readInfo.reset()
                    dao.fetchLocalizedNameRelationship(db, localizedNames)
                    val category = ArrayList<RaldeVanCategoryWithLocalizedNameEntity>()
                    while (readInfo.step()) {
                        category.add(
                            RaldeVanCategoryWithLocalizedNameEntity(
                                category = RaldeVanCategoryEntity(
                                    name = readInfo.getText(nameColumnIndex),
                                    position = readInfo.getLong(positionColumnIndex).toInt()
                                ),
                                localizedName = localizedNames[readInfo.getText(nameColumnIndex)]
                            ),
                        )
                    }
                    category
                } finally {
                    // Closed in the finally block, so the statement is released both when the list
                    // is returned and when a read throws.
                    readInfo.close()
                }
            }
        }
}
