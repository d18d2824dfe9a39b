package app.theme.group

/** Группа с заголовком и содержимым */
data class ItemGroup<out H : HeaderItem, out I : ContentItem>(
    val header: H,
    val items: List<I>
) {
    /**
     * Prints as "Group(...)" rather than the class name, and shows each header and item through
     * its own toString.
     */
    override fun toString(): String = "Group(header=$header, items=$items)"
}
