/*
 * Kinds of sections a drag-and-drop row can belong to.
 */
package settings.ui

enum class SectionType {
    SECTION,
    USER_FONT,
    STICKER_FONT,
    UNICODE_FONT,
    LANGUAGES
}
