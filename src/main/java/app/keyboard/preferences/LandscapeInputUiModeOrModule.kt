package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

import app.onboarding.OnboardingComponent
import app.onboarding.di.OnboardingComponentDefinition
import app.onboarding.di.OnboardingViewModelDefinition
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.preferences.model.LandscapeInputUiMode
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingViewModel

class LandscapeInputUiModeOrModule(private val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> {
        val prefs = p1 as Preferences
        // The stored text is matched against enum names ignoring case. Null or an unknown name
        // falls back to DYNAMICALLY_SHOW instead of throwing as valueOf would.
        val stored = prefs[KeyboardPreferences.landscapeInputUiModeKey]
        when {
          stored == null -> LandscapeInputUiMode.DYNAMICALLY_SHOW
          else ->
            LandscapeInputUiMode.values().firstOrNull { it.name.equals(stored, ignoreCase = true) }
              ?: LandscapeInputUiMode.DYNAMICALLY_SHOW
        }
      }
      else -> {
        // Unlike the KeyboardHost singleton, the view model and component here are both registered
        // with the Factory kind.
        val module = p1 as a70.a_2
        // Factory definitions for the onboarding screen
        val viewModelDefinition = x60.a_2(
          e70.c_2.e,
          OnboardingViewModel::class,
          null,
          OnboardingViewModelDefinition(0),
          x60.b_2.Factory,
          emptyList(),
        )
        val viewModelFactory = y60.a_2(viewModelDefinition)
        module.a(viewModelFactory)
        val componentDefinition = x60.a_2(
          e70.c_2.e,
          OnboardingComponent::class,
          null,
          OnboardingComponentDefinition(0),
          x60.b_2.Factory,
          emptyList(),
        )
        val componentFactory = y60.a_2(componentDefinition)
        module.a(componentFactory)
        Unit
      }
    }
}
