/*
 * Loads keyboard layout categories from a raw JSON resource. Gson parses it into UnicodeFontsJson,
 * toLayout converts each category using the file's layoutGroup, and the results are sorted by id.
 */
package font.mapping

import app.locale.ResourceProvider
import com.google.gson.Gson
import entity.CategoryEntity
import java.io.InputStreamReader
import logging.AppLogger
import unicode.model.UnicodeFontsJson

class KeyboardLayoutLoaderImpl(
    private val resourceProvider: ResourceProvider,
    private val gson: Gson,
) : KeyboardLayoutLoader {

    override suspend fun load(input: Int): List<CategoryEntity> {
        // The only id rejected here is -1. It is logged, and error(Unit) then throws
        // IllegalStateException.
        if (input == -1) {
            AppLogger.log("unicodeFontResourceId have positive value $input")
            error(Unit)
        }
        val unicodeFontsJson = resourceProvider.openRawResource(input).use {
            gson.fromJson(InputStreamReader(it), UnicodeFontsJson::class.java)
        }
        // An empty categories list throws NoSuchElementException rather than returning an empty
        // list.
        if (unicodeFontsJson.categories.isEmpty()) {
            throw NoSuchElementException()
        }
        return unicodeFontsJson.categories.map {
            it.toLayout(layoutGroupName = unicodeFontsJson.layoutGroup)
        }.sortedWith(LayoutComparator())
    }

    private class LayoutComparator : Comparator<CategoryEntity> {
        override fun compare(o1: CategoryEntity, o2: CategoryEntity): Int = o1.id.compareTo(o2.id)
    }
}
