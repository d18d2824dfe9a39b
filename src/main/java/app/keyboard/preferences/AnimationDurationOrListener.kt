/*
 * Chooses its behaviour by kind. Kind 0 reads the long-press delay as a Long and uses 300 when it
 * is unset. Any other kind casts its argument to Animator and returns Unit.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

import android.animation.Animator

class AnimationDurationOrListener(private val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> {
        val prefs = p1 as Preferences
        prefs[KeyboardGestureSettings.longPressDelayKey] ?: 300L
      }
      else -> {
        p1 as Animator
        Unit
      }
    }
}
