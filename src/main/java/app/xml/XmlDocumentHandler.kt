package app.xml

import org.xml.sax.helpers.DefaultHandler

/**
 * The SAX handler that XmlParser parses into; it leaves the parsed document in [document]
 * (XmlParser sets it to null for a null input).
 */
abstract class XmlDocumentHandler : DefaultHandler() {
    @JvmField
    var document: XmlDocument? = null
}

/** A parsed property-list document: its root value. */
class XmlDocument(val root: plist.PObject?)
