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
        val _connection: n6.b_2 = p1 as n6.b_2
        val _stmt: n6.d_2 = _connection.V((arg0 as String))
        try {
          var _argIndex: Int = 1
          // arg0 must hold one placeholder per list item; values bind in list order from index 1.
          for (_item: String in (arg1 as List<String>)) {
            _stmt.b0(_argIndex, _item)
            _argIndex++
          }
          _stmt.S()
        } finally {
          _stmt.close()
        }
      }
      else -> {
        val prefs: y4.g_2 = p1 as y4.g_2
        // The transform runs outside the lock, and its result is dropped if the state was already
        // written.
        val newValue: Any? = (arg0 as Function1<y4.g_2, Any?>).invoke(prefs)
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
