package app.state

import app.keyboard.layout.KeyboardScript
import app.keyboard.model.UnicodeFont
import app.keyboard.model.UnicodeFontCategory
import app.fonts.util.f_2
import app.fonts.util.h1_2
import app.fonts.util.u1_2

/**
 * font looks up by index and may yield null; select takes a parameter named capacity together with
 * a script.
 */
interface Library {

    fun isEnabled(): u1_2<Boolean>
    fun fonts(script: KeyboardScript): f_2<List<UnicodeFont>>
    fun categories(script: KeyboardScript): f_2<List<UnicodeFontCategory>>
    fun allFonts(): f_2<List<UnicodeFont>>
    suspend fun load(): Any?
    fun select(capacity: Int, script: KeyboardScript)
    fun font(index: Int): f_2<UnicodeFont?>
    suspend fun refresh(): Any?
    val status: h1_2
}
