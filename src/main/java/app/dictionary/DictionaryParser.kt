/*
 * Reads the bundled dictionary list from an XML resource with a pull parser. Each Dictionary
 * element inside a Dictionaries element becomes a DictionaryInfo. loadDictionaries walks the
 * parser events, and the companion helper reads one element's attributes.
 */
package app.dictionary

import android.content.Context
import android.util.AttributeSet
import android.util.Xml
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.dictionary.DictionaryInfo
import logging.AppLogger
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

public class DictionaryParser {

    public companion object {
        /**
         * An element whose dictionaryResourceId is missing or 0 yields null, and the caller drops
         * it; a missing autoTextResourceId simply becomes 0.
         */
        private fun parseDictionary(attrs: AttributeSet): DictionaryInfo? {
            val id: String = attrs.getAttributeValue(null, "id")
            val description: String = attrs.getAttributeValue(null, "description")
            val locale: String = attrs.getAttributeValue(null, "locale")
            val autoResId = attrs.getAttributeResourceValue(null, "autoTextResourceId", 0)

            val resourceId = attrs.getAttributeResourceValue(null, "dictionaryResourceId", 0)

            if (resourceId == 0) {
                return null
            }

            return DictionaryInfo(id, description, locale, autoResId, resourceId)
        }
    }

    fun loadDictionaries(context: Context): ArrayList<DictionaryInfo> {
        val result = context.resources.getXml(R.xml.words_dictionary)
        val list = ArrayList<DictionaryInfo>()
        try {
            // Set at the opening Dictionaries tag, so Dictionary elements that appear before it
            // are ignored.
            var isInDictionaries = false
            while (true) {
                val tag = result.next()
                if (tag == XmlPullParser.END_DOCUMENT) return list
                val tagName = result.name
                if (tag == XmlPullParser.START_TAG) {
                    if (tagName == "Dictionaries") {
                        isInDictionaries = true
                    } else if (isInDictionaries && tagName == "Dictionary") {
                        val asAttributeSet = Xml.asAttributeSet(result)
                        val dictionaryInfo = parseDictionary(asAttributeSet)
                        if (dictionaryInfo != null) {
                            list.add(dictionaryInfo)
                        }
                    }
                } else if (tag == XmlPullParser.END_TAG && tagName == "Dictionaries") {
                    return list
                }
            }
        } catch (e: IOException) {
            AppLogger.e(e, "IO error")
        } catch (e2: XmlPullParserException) {
            AppLogger.e(e2, "Parse error")
        } finally {
            result.close()
        }
        return list
    }

}
