/*
 * Kind 0 reads the portrait font size multiplier and uses 100 when it is unset. Any other kind
 * registers KeyboardHost in the given Koin module as a singleton in the root scope.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.annotation.KoinInternalApi

import keyboard.host.KeyboardHost
import app.keyboard.host.di.KeyboardHostDefinition

@OptIn(KoinInternalApi::class)
class FontSizeMultiplierPortraitOrModule(private val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> {
        val prefs = p1 as Preferences
        prefs[KeyboardPreferences.fontSizeMultiplierPortraitKey] ?: 100
      }
      else -> {
        val module = p1 as Module
        // Singleton definition for KeyboardHost
        val definition = BeanDefinition(
          named("_root_"),
          KeyboardHost::class,
          null,
          KeyboardHostDefinition(0),
          Kind.Singleton,
          emptyList(),
        )
        // SingleInstanceFactory creates the instance on the first resolution and returns that same
        // instance afterwards. indexPrimaryType then makes it resolvable by the KeyboardHost type.
        val factory = SingleInstanceFactory(definition)
        module.indexPrimaryType(factory)
        Unit
      }
    }
}
