/*
 * Models an item placed on a story as a sealed class with three variants: an effect, an editable
 * text and a sticker. Each variant keeps its own id, position and image fields and overrides the
 * base properties to read them, so the image is exposed as Image.Path. Calling clone gives a new
 * instance whose position, image and, for text, attrs come from copy() calls.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.Image

sealed class StoryEffect(
    open val id: String,
    open val coordinates: StoryEffectPosition,
    open val image: Image
): Cloneable {

    /**
     * Redeclared public so callers can clone any effect without the protected Object method, and
     * each variant builds a new instance of itself.
     */
    public abstract override fun clone(): StoryEffect

    data class EffectStory(
        val id2: String,
        val coordinates2: StoryEffectPosition,
        var image2: Image.Path
    ): StoryEffect(id2, coordinates2, image2) {

        /**
         * The getter reads the current image2, so reassigning it changes image even though the
         * base constructor only received the first value.
         */
        override val image: Image.Path
            get() = image2

        override val id: String
            get() = id2

        override val coordinates: StoryEffectPosition
            get() = coordinates2

        /**
         * Narrows the return type to EffectStory, so callers holding this variant need no cast.
         */
        override fun clone(): EffectStory {
            return EffectStory(
                id2, coordinates2.copy(),
                image2.copy()
            )
        }

        override fun toString(): String {
            return "EffectStory(id=$id2, coordinates=$coordinates2, image=$image2)"
        }
    }

    data class TextStory(
        val id4: String,
        val coordinates4: StoryEffectPosition,
        var image4: Image.Path,
        var text: String,
        var attrs: TextAttrs,
    ): StoryEffect(id4, coordinates4, image4) {

        override val id: String
            get() = id4

        override val coordinates: StoryEffectPosition
            get() = coordinates4

        override val image: Image.Path
            get() = image4

        /** Names the text to the text editor, which hands it back with the edited text. */
        val key: String
            get() = id4

        /**
         * The text string is reused as is, while attrs goes through copy().
         */
        override fun clone(): StoryEffect {
            return TextStory(
                id4, coordinates4.copy(), image4.copy(),
                text, attrs.copy()
            )
        }

        override fun toString(): String {
            return "TextStory(id=$id4, coordinates=$coordinates4, image=$image4, text=$text, attrs=$attrs)"
        }
    }

    data class StickerStory(
        val id3: String,
        val coordinates3: StoryEffectPosition,
        val image3: Image.Path,
    ): StoryEffect(id3, coordinates3, image3) {

        override val id: String
            get() = id3

        override val coordinates: StoryEffectPosition
            get() = coordinates3

        override val image: Image.Path
            get() = image3

        override fun clone(): StoryEffect {
            return StickerStory(
                id3, coordinates3.copy(), image3.copy()
            )
        }

        override fun toString(): String {
            return "StickerStory(id=$id3, coordinates=$coordinates3, image=$image3)"
        }
    }
}
