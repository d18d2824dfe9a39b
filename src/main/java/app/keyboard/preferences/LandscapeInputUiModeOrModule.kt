/*
 * Kind 0 turns the stored landscape input UI mode string into the enum. Any other kind registers
 * two factory definitions for onboarding types in a Koin module, both in the root scope with no
 * name qualifier.
 */
package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.annotation.KoinInternalApi

import app.ui.OnboardingViewModel as OnboardingComponent
import viewmodels.ViewModelFunction as OnboardingComponentDefinition
import viewmodels.OnboardingModuleFunction
import app.keyboard.settings.SuggestionVisibility as LandscapeInputUiMode
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingViewModel

@OptIn(KoinInternalApi::class)
class LandscapeInputUiModeOrModule(private val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> {
        val prefs = p1 as Preferences
        val stored = prefs[KeyboardPreferences.landscapeInputUiModeKey]
        // An unset key and a string that matches no enum name both give DYNAMICALLY_SHOW. For
        // example, "dynamically_show" maps to DYNAMICALLY_SHOW because case is ignored.
        when {
          stored == null -> LandscapeInputUiMode.DYNAMICALLY_SHOW
          else ->
            LandscapeInputUiMode.values().firstOrNull { it.name.equals(stored, ignoreCase = true) }
              ?: LandscapeInputUiMode.DYNAMICALLY_SHOW
        }
      }
      else -> {
        val module = p1 as Module
        // Factory definitions for the onboarding screen
        val viewModelDefinition = BeanDefinition(
          named("_root_"),
          OnboardingViewModel::class,
          null,
          OnboardingModuleFunction(0),
          Kind.Factory,
          emptyList(),
        )
        // FactoryInstanceFactory builds a new instance on every resolution rather than reusing
        // one.
        val viewModelFactory = FactoryInstanceFactory(viewModelDefinition)
        module.indexPrimaryType(viewModelFactory)
        // The second definition registers the aliased OnboardingComponent type in the same way,
        // built by OnboardingComponentDefinition(0).
        val componentDefinition = BeanDefinition(
          named("_root_"),
          OnboardingComponent::class,
          null,
          OnboardingComponentDefinition(0),
          Kind.Factory,
          emptyList(),
        )
        val componentFactory = FactoryInstanceFactory(componentDefinition)
        module.indexPrimaryType(componentFactory)
        Unit
      }
    }
}
