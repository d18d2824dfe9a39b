/*
 * Reads the bundled emoji raw resource as JSON and has Gson map it into a list of emoji icon
 * entries.
 */
package app.emoji

import android.content.Context
import app.emoji2.EmojiIconDTO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

internal class EmojiLoader(
    private val context: Context,
    private val gson: Gson
) : EmojiDataSource {

    /**
     * Nothing is cached: each read reopens and reparses the resource, and use closes the reader
     * even if parsing throws.
     */
    override val emojis: List<EmojiIconDTO> get() {
        context.resources.openRawResource(R.raw.emoji_12_1).bufferedReader().use { reader ->
            return gson.fromJson<List<EmojiIconDTO>>(
                reader,
                EmojiListType().type
            )
        }
    }

    /**
     * The subclass keeps the generic list type at runtime so Gson knows the element type to build.
     */
    private class EmojiListType : TypeToken<List<EmojiIconDTO>>()
}
