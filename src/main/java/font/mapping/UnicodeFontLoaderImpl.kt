/*
 * Loads the font list from a raw JSON resource. Gson parses it into UnicodeFontsJson,
 * FontItemMapper converts each item using the file's layoutGroup, and the results are sorted by
 * ascending id.
 */
package font.mapping

import app.locale.ResourceProvider
import com.google.gson.Gson
import entity.UnicodeFontEntity
import java.io.InputStreamReader
import logging.AppLogger
import unicode.model.UnicodeFontsJson

/**
 * Класс который получает список шрифтов
 * */
class UnicodeFontLoaderImpl(
    private val resourceProvider: ResourceProvider,
    private val gson: Gson,
) : UnicodeFontLoader {
    private val fontMapper = FontItemMapper()

    override suspend fun load(input: Int): List<UnicodeFontEntity> {
        // A -1 id is logged and then rejected with IllegalStateException from error(Unit).
        if (input == -1) {
            AppLogger.log("[UnicodeFonts] unicodeFont resourceId == -1")
            error(Unit)
        }
        val unicodeFontsJson = resourceProvider.openRawResource(input).use {
            gson.fromJson(InputStreamReader(it), UnicodeFontsJson::class.java)
        }
        // An empty items list throws NoSuchElementException instead of returning an empty list.
        if (unicodeFontsJson.items.isEmpty()) {
            throw NoSuchElementException()
        }
        return unicodeFontsJson.items.map { unicodeFont ->
            fontMapper.toFontItem(unicodeFont, layoutGroupName = unicodeFontsJson.layoutGroup)
        }.sortedWith(UnicodeFontComparator())
    }

    private class UnicodeFontComparator : Comparator<UnicodeFontEntity> {
        override fun compare(o1: UnicodeFontEntity, o2: UnicodeFontEntity): Int = o1.id.compareTo(o2.id)
    }

}
