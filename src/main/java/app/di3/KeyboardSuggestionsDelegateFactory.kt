/*
 * Wraps the scope's KeyboardToggleStore in a new KeyboardSuggestionsDelegate, which the caller
 * receives as Any and must cast before use.
 */
package app.di3

import app.keyboard.suggestions.KeyboardSuggestionsDelegate
import app.loader.KeyboardToggleStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class KeyboardSuggestionsDelegateFactory : (Scope, ParametersHolder) -> Any {
  public override fun `invoke`(scope: Scope, parameters: ParametersHolder): Any =
      KeyboardSuggestionsDelegate(scope.`get`(KeyboardToggleStore::class, null, null))
}
