/*
 * Holds one emoji entry that Gson fills from JSON keys such as unicode_version and skin_tones,
 * usable as a ContentItem.
 */
package app.emoji2

import com.google.gson.annotations.SerializedName as ConfigKey
import app.theme.group.ContentItem

data class EmojiIconDTO(
    @ConfigKey("emoji")
    val emoji: String,
    @ConfigKey("category")
    val category: String,
    @ConfigKey("unicode_version")
    val unicodeVersion: String,
    @ConfigKey("skin_tones")
    val skinTones: Boolean
) : ContentItem()
