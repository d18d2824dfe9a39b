package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

import keyboard.host.KeyboardHost
import app.keyboard.host.di.KeyboardHostDefinition

/**
 * kind 0 reads the portrait font size multiplier, defaulting to 100; any other kind registers
 * KeyboardHost as a singleton on the module it is given.
 */
class FontSizeMultiplierPortraitOrModule(private val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> {
        val prefs = p1 as Preferences
        prefs[KeyboardPreferences.fontSizeMultiplierPortraitKey] ?: 100
      }
      else -> {
        val module = p1 as a70.a_2
        // Singleton definition for KeyboardHost
        val definition = x60.a_2(
          e70.c_2.e,
          KeyboardHost::class,
          null,
          KeyboardHostDefinition(0),
          x60.b_2.Singleton,
          emptyList(),
        )
        val factory = y60.h_2(definition)
        module.a(factory)
        Unit
      }
    }
}
