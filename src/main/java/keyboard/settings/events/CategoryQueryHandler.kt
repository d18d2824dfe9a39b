package keyboard.settings.events

import android.view.View
import app.keyboard.content.RaldeVanDaoImpl
import app.localization2.LocalizedNameEntity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.settings.KeyboardSettingsView
import raldevan.RaldeVanCategoryEntity
import raldevan.RaldeVanCategoryWithLocalizedNameEntity
import i6.o_2
import n6.b_2
import u.a_2

class CategoryQueryHandler(private val `$capture`: Any?, private val `$arity`: Int) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (`$arity`) {
            0 -> {
                val settingsView = `$capture` as KeyboardSettingsView
                val view = p1 as View
                settingsView.setShown(false)
                settingsView.eventListener.get()?.onClose()
                Unit
            }
            else -> {
                val dao = `$capture` as RaldeVanDaoImpl
                val db = p1 as b_2
                val query = "\n            SELECT * FROM keyboard_content_category\n            ORDER BY position\n        "
                val readInfo = db.V(query)
                try {
                    val nameColumnIndex = o_2.d(readInfo, "name")
                    val positionColumnIndex = o_2.d(readInfo, "position")
                    val localizedNames = a_2<String, LocalizedNameEntity?>()
                    // The first pass only collects the distinct names as keys with null values, so
                    // the localized names can be loaded for all rows in one call.
                    while (readInfo.S()) {
                        localizedNames[readInfo.i(nameColumnIndex)] = null
                    }
                    // Rewinds to the first row, so the second pass reads the same rows again.
                    readInfo.reset()
                    // Fills the null values in the map. A name with no localized entry stays null.
                    dao.loadLocalizedNames(db, localizedNames)
                    val category = ArrayList<RaldeVanCategoryWithLocalizedNameEntity>()
                    // Rows keep the ORDER BY position order. Duplicate names share one localized
                    // entry.
                    while (readInfo.S()) {
                        category.add(
                            RaldeVanCategoryWithLocalizedNameEntity(
                                category = RaldeVanCategoryEntity(
                                    name = readInfo.i(nameColumnIndex),
                                    position = readInfo.getLong(positionColumnIndex).toInt()
                                ),
                                localizedName = localizedNames[readInfo.i(nameColumnIndex)]
                            ),
                        )
                    }
                    category
                } finally {
                    // The statement is closed even when loading the names or building the rows
                    // throws.
                    readInfo.close()
                }
            }
        }
}
