/*
 * Reads the symbols plist resource into a sorted SymbolsEntity list. The shared XmlParser parses
 * the stream through a fresh PListXMLHandler. The root dictionary's first value is taken as the
 * symbol array, and each element goes through PlistSymbolParser.
 */
package font.mapping

import app.keyboard.data.SymbolsEntity
import app.locale.ResourceProvider
import app.xml.PListXMLHandler
import app.xml.XmlParser
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import plist.PArray
import plist.PDict
import text.TextBuilderHolder

/**
 * Класс который получает список символов
 * */
class SymbolLoaderImpl(private val resourceProvider: ResourceProvider) : SymbolLoader {
    private val xmlParser = XmlParser().also { it.logger = TextBuilderHolder() }
    private val symbolParser = PlistSymbolParser()

    override suspend fun load(input: Int): List<SymbolsEntity> {
        val dict = resourceProvider.openRawResource(R.raw.symbols).use {
            // Each load sets a new handler before parse and reads it afterwards, so a call reads
            // only the document it just parsed.
            xmlParser.handler = PListXMLHandler()
            xmlParser.parse(it)
            val handler = xmlParser.handler
            val xmlDocument = (handler as PListXMLHandler).document
            xmlDocument!!.root as PDict
        }
        // first() throws NoSuchElementException if the root dictionary is empty, and the cast
        // requires that value to be a PArray.
        val symbols = dict.configMap.values.first().let { it as PArray }.items.mapNotNull { symbolParser.parseSymbol(it) }
        return symbols.toList().sortedWith(SymbolComparator())
    }

    private class SymbolComparator : Comparator<SymbolsEntity> {
        override fun compare(o1: SymbolsEntity, o2: SymbolsEntity): Int = o1.id.compareTo(o2.id)
    }

}
