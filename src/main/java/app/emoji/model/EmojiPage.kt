package app.emoji.model

/**
 * groups is an untyped ArrayList; equality compares its elements in order.
 */
data class EmojiPage(
    val groups: java.util.ArrayList<*>
)
