/*
 * Produces a PredictiveProcessorImpl from the word suggestion manager and the gesture and keyboard
 * preferences in the scope; the factory caches nothing, so whether one instance is shared depends
 * on how it is registered.
 */
package app.di3

import app.keyboard.preferences.GestureAndKeyboardPreferences
import app.suggestion.WordSuggestionManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.predictive.PredictiveProcessorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PredictiveSingleFactory : (Scope, ParametersHolder) -> Any {
  public override fun `invoke`(scope: Scope, parameters: ParametersHolder): Any =
      PredictiveProcessorImpl(scope.`get`(WordSuggestionManager::class, null, null),
      scope.`get`(GestureAndKeyboardPreferences::class, null, null))
}
