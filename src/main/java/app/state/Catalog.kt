package app.state

import app.keyboard.layout.KeyboardScript
import app.keyboard.model.TrueTypeFont
import kotlinx.coroutines.flow.Flow

/**
 * fonts takes a script while all takes none; both return a Flow rather than a plain list.
 */
interface Catalog {

    val name: String
    suspend fun select(id: String): Any?
    fun fonts(script: KeyboardScript): Flow<List<TrueTypeFont>>
    fun all(): Flow<List<TrueTypeFont>>
    suspend fun refresh(): Any?
}
