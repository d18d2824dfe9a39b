package app.database.dao

import app.preferences.cached.CachedPreferenceStateFlow

// Type 0 runs a statement with the string list bound in order; any other type
// publishes the transformed snapshot to the cached state unless it was already written.
public class FontDeleteOrSnapshotAction(
  public val type: Int,
  public val arg0: Any?,
  public val arg1: Any?,
) : Function1<Any?, Unit> {
  public override operator fun invoke(p1: Any?): Unit {
    when(type) {
      0 -> {
        val _connection: androidx.sqlite.SQLiteConnection = p1 as androidx.sqlite.SQLiteConnection
        val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare((arg0 as String))
        try {
          var _argIndex: Int = 1
          // arg0 must hold one placeholder per list item; values bind in list order from index 1.
          for (_item: String in (arg1 as List<String>)) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
      else -> {
        val prefs: androidx.datastore.preferences.core.Preferences = p1 as androidx.datastore.preferences.core.Preferences
        // The transform runs outside the lock, and its result is dropped if the state was already
        // written.
        val newValue: Any? = (arg0 as Function1<androidx.datastore.preferences.core.Preferences, Any?>).invoke(prefs)
        val channel: CachedPreferenceStateFlow<Any?> = arg1 as CachedPreferenceStateFlow<Any?>
        synchronized(channel.lock) {
          if (!channel.written) {
            channel.state.value = newValue
          }
        }
      }
    }
  }
}
