package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support

import android.content.Context
import android.graphics.Typeface

/**
 * Gives the story maker's text entities their typefaces by font name: a path under
 * /android_asset or on disk, or a file name in the app's assets/fonts. An empty or unknown name
 * gets the default typeface. Loaded typefaces are kept for the next lookups.
 */
class MotionSupportRepository(private val context: Context) {
    private val typefaces = HashMap<String, Typeface>()

    fun getTypeface(fontName: String): Typeface = synchronized(typefaces) {
        typefaces.getOrPut(fontName) { load(fontName) }
    }

    private fun load(fontName: String): Typeface = runCatching {
        when {
            fontName.isEmpty() -> Typeface.DEFAULT
            fontName.contains("/android_asset/") ->
                Typeface.createFromAsset(context.assets, fontName.substringAfter("/android_asset/"))
            fontName.startsWith("/") -> Typeface.createFromFile(fontName)
            else -> Typeface.createFromAsset(context.assets, "fonts/$fontName")
        }
    }.getOrDefault(Typeface.DEFAULT)
}
