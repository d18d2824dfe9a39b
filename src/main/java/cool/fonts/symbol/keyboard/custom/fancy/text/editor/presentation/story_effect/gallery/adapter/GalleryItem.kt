package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.adapter

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.StoryCategory

/** A row of the story effects gallery. */
sealed interface GalleryItem {
    /** Make a new story from the camera or the library. */
    object Tools : GalleryItem

    /** The new stories, in a carousel. */
    data class Carousel(val category: StoryCategory) : GalleryItem

    /** A category's story effects. */
    data class Category(val category: StoryCategory) : GalleryItem
}
