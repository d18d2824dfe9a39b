package app.widget.db

import androidx.sqlite.SQLiteConnection

import settings.PreferenceEditor
import settings.PropertyRefs
import settings.SettingsKeys

/**
 * Mode 0 counts all xwidget rows. Any other mode expects a PreferenceEditor instead of a
 * connection and sets SettingsKeys.enabled to true.
 */
class WidgetCountQuery(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val connection = arg as SQLiteConnection
                val stmt = connection.prepare("SELECT count(*) FROM xwidget")
                try {
                    val _result: Int
                    if (stmt.step()) {
                        val tmp: Int
                        tmp = stmt.getLong(0).toInt()
                        _result = tmp
                    } else {
                        // 0 when the statement yields no row.
                        _result = 0
                    }
                    return _result
                } finally {
                    stmt.close()
                }
            }
            else -> {
                val preferenceEditor = arg as PreferenceEditor
                val kProp = PropertyRefs.properties[5]

                preferenceEditor[SettingsKeys.enabled] = true
                return Unit
            }
        }
    }
}
