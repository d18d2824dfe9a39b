package app.melvovik

import f0.z_2
import app.support2.z0_2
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
            else -> {
                p as z0_2.c_2
                Unit
            }
        }
    }

    constructor(index: Int, owner: z_2) : this(1) {
    }
}
