package app.xml

import org.xml.sax.Attributes
import plist.PArray
import plist.PDict
import plist.PObject
import plist.PString

/**
 * Builds plist.* values from a property list (<plist><dict><key/>...</dict></plist>): dict, array
 * and string; any other scalar (integer, real, date, ...) is kept as its text in a PString.
 */
class PListXMLHandler : XmlDocumentHandler() {

    private val stack = ArrayDeque<PObject>()
    private val keys = ArrayDeque<String?>()
    private val text = StringBuilder()
    private var root: PObject? = null

    override fun startDocument() {
        stack.clear()
        keys.clear()
        root = null
        document = null
    }

    override fun startElement(uri: String?, localName: String?, qName: String, attributes: Attributes?) {
        text.setLength(0)
        when (qName) {
            "dict" -> push(PDict())
            "array" -> push(PArray())
        }
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        text.append(ch, start, length)
    }

    override fun endElement(uri: String?, localName: String?, qName: String) {
        when (qName) {
            "plist" -> Unit
            "key" -> {
                keys.removeLastOrNull()
                keys.addLast(text.toString())
            }
            "dict", "array" -> {
                val value = stack.removeLast()
                keys.removeLast()
                add(value)
            }
            else -> add(PString(text.toString()))
        }
        text.setLength(0)
    }

    override fun endDocument() {
        document = XmlDocument(root)
    }

    private fun push(value: PObject) {
        stack.addLast(value)
        keys.addLast(null)
    }

    /** Puts a finished value into the enclosing dict (under the last key) or array, or makes it the root. */
    private fun add(value: PObject) {
        when (val parent = stack.lastOrNull()) {
            null -> root = value
            is PDict -> {
                val key = keys.removeLast() ?: return
                parent.configMap[key] = value
                keys.addLast(null)
            }
            is PArray -> parent.items.add(value)
            else -> Unit
        }
    }
}
