/*
 * Mode 0 wraps a ContentState in a FlagSetter; other modes use SQL to check whether any dependency
 * row names target as prerequisite_id.
 */
package app.support2

import sql.SqlConnection

class StateFunction(@JvmField val target: Any?, @JvmField val mode: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> return FlagSetter(target as ContentState)

            else -> {
                val dependencyId = target as String
                val db = arg as SqlConnection
                val st = db.prepare(
                    "SELECT COUNT(*)>0 " +
                        "FROM dependency " +
                        "WHERE prerequisite_id=?",
                )
                return try {
                    st.bindText(1, dependencyId)
                    // COUNT(*)>0 yields 0 or 1, so a non-zero value means a match; a step that
                    // returns no row also gives false.
                    st.step() && st.getLong(0).toInt() != 0
                } finally {
                    st.close()
                }
            }
        }
    }
}
