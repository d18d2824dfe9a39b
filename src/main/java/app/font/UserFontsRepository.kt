package app.font

import android.content.Context
import android.util.Xml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import java.io.File

/** A font the user drew in the font creator: its name and each drawn letter's SVG path data. */
data class UserFont(
    val id: Long,
    val name: String,
    val glyphs: Map<Char, String>,
)

/**
 * The fonts the user creates, kept as SVG font files (one `<glyph unicode d>` a letter) in the app's
 * files under `user_fonts/`, beside the TrueType files the app keeps for its keyboard fonts. The app's
 * database (version 39) dropped the old `fonts` table of drawn fonts (FontDatabaseMigration); its
 * font tables hold unicode letter maps and TrueType files only.
 */
class UserFontsRepository(context: Context) {

    private val dir = File(context.filesDir, "user_fonts")

    private val fonts = MutableStateFlow<List<UserFont>?>(null)

    /** Every stored font, newest first; null until the files were read once. */
    fun observeFonts(): StateFlow<List<UserFont>?> = fonts.asStateFlow()

    suspend fun load(): List<UserFont> = withContext(Dispatchers.IO) {
        val list = dir.listFiles { file -> file.name.endsWith(".svg") }.orEmpty()
            .mapNotNull { file -> runCatching { read(file) }.getOrNull() }
            .sortedByDescending { it.id }
        fonts.value = list
        list
    }

    suspend fun getFont(id: Long): UserFont? = withContext(Dispatchers.IO) {
        File(dir, "$id.svg").takeIf { it.exists() }?.let(::read)
    }

    /** Writes [font]; a font with id 0 is new and gets the next id. Returns the font as stored. */
    suspend fun saveFont(font: UserFont): UserFont = withContext(Dispatchers.IO) {
        dir.mkdirs()
        val stored = if (font.id > 0) font else font.copy(id = maxOf(System.currentTimeMillis(), (fonts.value.orEmpty().maxOfOrNull { it.id } ?: 0) + 1))
        File(dir, "${stored.id}.svg").writeText(write(stored))
        load()
        stored
    }

    suspend fun deleteFont(id: Long) = withContext(Dispatchers.IO) {
        File(dir, "$id.svg").delete()
        load()
        Unit
    }

    private fun write(font: UserFont): String = buildString {
        append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<svg xmlns=\"http://www.w3.org/2000/svg\"><defs>\n")
        append("<font id=\"${font.id}\"><font-face font-family=\"${escape(font.name)}\"/>\n")
        font.glyphs.forEach { (char, d) -> append("<glyph unicode=\"${escape(char.toString())}\" d=\"$d\"/>\n") }
        append("</font></defs></svg>\n")
    }

    private fun read(file: File): UserFont {
        var id = 0L
        var name = ""
        val glyphs = LinkedHashMap<Char, String>()
        file.inputStream().use { input ->
            val parser = Xml.newPullParser()
            parser.setInput(input, "UTF-8")
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                when (parser.name) {
                    "font" -> id = parser.getAttributeValue(null, "id").toLong()
                    "font-face" -> name = parser.getAttributeValue(null, "font-family").orEmpty()
                    "glyph" -> parser.getAttributeValue(null, "unicode")?.firstOrNull()?.let { char ->
                        glyphs[char] = parser.getAttributeValue(null, "d").orEmpty()
                    }
                }
            }
        }
        return UserFont(id, name, glyphs)
    }

    private fun escape(text: String) = text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;")
}
