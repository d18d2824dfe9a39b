/*
 * Unicode fonts and categories for a keyboard script, exposed as flows; isEnabled and status are
 * StateFlows, so each always holds a current value.
 */
package app.state

import app.keyboard.layout.KeyboardScript
import app.keyboard.model.UnicodeFont
import app.keyboard.model.UnicodeFontCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface Library {

    fun isEnabled(): StateFlow<Boolean>
    fun fonts(script: KeyboardScript): Flow<List<UnicodeFont>>
    fun categories(script: KeyboardScript): Flow<List<UnicodeFontCategory>>
    fun allFonts(): Flow<List<UnicodeFont>>
    /**
     * load and refresh return Any?, so callers must cast any result.
     */
    suspend fun load(): Any?
    fun select(capacity: Int, script: KeyboardScript)
    fun font(index: Int): Flow<UnicodeFont?>
    suspend fun refresh(): Any?
    val status: StateFlow<Int>
}
