package layout

import app.keyboard.layout.KeyboardLatinLayout
import kotlinx.coroutines.flow.Flow

/** The Latin layouts of the keyboard (QWERTY, ...). */
interface LatinLayoutInteractor {
    fun getAll(): Flow<List<KeyboardLatinLayout>>

    suspend fun check()
}
