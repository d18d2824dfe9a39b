package plist

/** A plist <array>: its values in document order. */
class PArray : PObject(PType.ARRAY), Iterable<PObject> {
    val items: MutableList<PObject> = ArrayList()

    override fun iterator(): Iterator<PObject> = items.iterator()
}
