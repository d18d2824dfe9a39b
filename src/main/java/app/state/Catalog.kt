package app.state

import app.keyboard.layout.KeyboardScript
import app.keyboard.model.TrueTypeFont
import app.fonts.util.f_2

/**
 * fonts takes a script while all takes none; both return f_2 rather than a plain list.
 */
interface Catalog {

    val name: String
    suspend fun select(id: String): Any?
    fun fonts(script: KeyboardScript): f_2<List<TrueTypeFont>>
    fun all(): f_2<List<TrueTypeFont>>
    suspend fun refresh(): Any?
}
