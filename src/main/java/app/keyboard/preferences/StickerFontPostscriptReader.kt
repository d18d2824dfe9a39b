/*
 * Reads the sticker font postscript name and uses an empty string when it is unset.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

class StickerFontPostscriptReader : (Preferences) -> String {
  override fun invoke(prefs: Preferences): String =
    prefs[KeyboardPreferences.stickerFontPostscriptNameKey] ?: ""
}
