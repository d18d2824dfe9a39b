package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo

/**
 * What the photo picker lists; its ordinal travels as the picker's "kind" argument.
 */
enum class MediaKind {
    Images,
    Media,
}
