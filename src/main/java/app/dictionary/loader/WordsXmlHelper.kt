/*
 * Advances an XML resource parser to its first start tag and requires that tag to be named words,
 * leaving the parser positioned on it. Otherwise it throws XmlPullParserException.
 */
package app.dictionary.loader

import android.content.res.XmlResourceParser
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

internal object WordsXmlHelper {
    @Throws(XmlPullParserException::class, IOException::class)
    fun verifyWordsRoot(parser: XmlResourceParser) {
        var state: Int
        do {
            state = parser.next()
        } while (state != XmlPullParser.START_TAG && state != XmlPullParser.END_DOCUMENT)
        // Reaching END_DOCUMENT first means the resource holds no element at all.
        if (state != XmlPullParser.START_TAG) {
            throw XmlPullParserException("No start tag found")
        }

        val name = parser.name
        if ("words" != name) {
            throw XmlPullParserException(
                String.format(
                    "Unexpected start tag: found %s, expected %s",
                    name,
                    "words",
                ),
            )
        }
    }
}
