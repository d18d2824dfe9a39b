package app.melvovik

import androidx.sqlite.SQLiteConnection

/**
 * The no-argument constructor selects the reset; the (index, owner) one selects a path that only
 * type-checks p.
 */
class ResetShownQuotesTask private constructor(private val taskType: Int) : (Any) -> Any {

    constructor() : this(0)

    override fun invoke(p: Any): Any {
        return when (taskType) {
            // No WHERE clause, so every quote becomes unshown again.
            0 -> {
                (((p as SQLiteConnection).prepare("UPDATE widget_quote SET shown = 0"))
                    .apply { try {
                        step()
                    } finally {
                        close() } })
                Unit
            }
            // The other branch R8 merged in here type-checked a library-internal class; the library
            // keeps its own copy, so only the app's reset stays.
            else -> Unit
        }
    }
}
