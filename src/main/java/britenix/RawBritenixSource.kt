/*
 * Reads the tab-separated britenix raw resource into a list of BritenixCategory. The file is split
 * into lines and then cells, and each cell is filed under its column index.
 */
package britenix

import android.content.Context
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import java.io.BufferedReader
import java.io.InputStreamReader
import app.britenix.BritenixCategory

class RawBritenixSource(private val context: Context) : BritenixSource {

    override fun loadCategories(): List<BritenixCategory> {
        val rows = context.resources.openRawResource(R.raw.britenix)
            .use { BufferedReader(InputStreamReader(it)).readLines() }
            .map { line -> line.split("\t") }

        // Keyed by column index, so a short row leaves the categories in its missing columns
        // untouched.
        val categoriesMap = hashMapOf<Int, BritenixCategory>()

        // Each column is one category: row 0 holds its uuid, row 1 its name, later rows its items.
        rows.forEachIndexed { rowPosition, columns ->
            columns.forEachIndexed { columnPosition, information ->
                val category = categoriesMap[columnPosition] ?: BritenixCategory()
                when (rowPosition) {
                    // Empty cells in rows 0 and 1 are still assigned.
                    0 -> category.uuid = information
                    1 -> category.name = information
                    else -> if (information.isNotEmpty()) category.items.add(information)
                }
                categoriesMap[columnPosition] = category
            }
        }

        // HashMap values carry no guaranteed order, so categories may not follow column order.
        return categoriesMap.values.toList()
    }

    companion object
}
