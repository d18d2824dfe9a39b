package stickerinput

/** The sticker-font field's text after a change, and whether the user typed it. */
data class StickerFontInfo(val text: String?, val fromUser: Boolean)
