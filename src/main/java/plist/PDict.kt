package plist

/** A plist <dict>: its keys and values in document order. */
class PDict : PObject(PType.DICT) {
    val configMap: MutableMap<String, PObject> = LinkedHashMap()
}
