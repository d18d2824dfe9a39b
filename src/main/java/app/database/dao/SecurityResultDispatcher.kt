package app.database.dao

import androidx.sqlite.SQLiteConnection
import app.keyboard.data.LatinLayoutEntity
import app.keyboard.db.KeyboardLayoutDaoImpl

/**
 * Runs one write on the given connection, chosen by kind: 1 inserts the keyboard_latin_layout
 * rows in argument through the owner's insert adapter. Owner and argument must match kind.
 */
class SecurityResultDispatcher(
    private val kind: Int,
    private val owner: Any,
    private val argument: Any,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            1 -> {
                val dao = owner as KeyboardLayoutDaoImpl
                @Suppress("UNCHECKED_CAST")
                val layouts = argument as ArrayList<LatinLayoutEntity>
                dao.__insertAdapterOfKeyboardLayout.insert(connection, layouts)
            }
        }
    }
}
