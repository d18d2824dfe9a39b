package data

import android.content.Context
import app.state.Library
import fonts.RewardedFontItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The unicode font the keyboard types in, and how often each font was typed in.
 */
class FontRepository(context: Context, private val library: Library) {

    private val usage = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The font selected in the font header (library status holds its id), or null while none. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val selectedFont: Flow<RewardedFontItem?> = library.status
        .flatMapLatest { id -> library.font(id) }
        .map { font -> font?.let(::RewardedFontItem) }

    /** Counts one use (a typed space, enter or letter) of the font named fontName. */
    suspend fun onFontUsed(fontName: String) = withContext(Dispatchers.IO) {
        usage.edit().putInt(fontName, usage.getInt(fontName, 0) + 1).apply()
    }

    companion object {
        private const val PREFS_NAME = "keyboard_font_usage"
    }
}
