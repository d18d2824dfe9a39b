package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.adapter

/** The ids of the carousel's story effects from [first] to [last] (its visible ones). */
class VisibleItemsLoader(
    private val holder: GalleryCarouselHolder,
    private val first: Int,
    private val last: Int,
) : () -> List<String> {
    override fun invoke(): List<String> =
        if (last < first) emptyList() else holder.items.subList(first, last + 1).map { it.id }
}
