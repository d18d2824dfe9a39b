package app.preferences

import app.keywords.api.KeywordPreferences
import app.store2.InterstitialPrefs
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the keyword preferences, the interstitial counters kept in shared preferences.
 */
class PreferencesDefinition(val kind: Int) : (Scope, ParametersHolder) -> KeywordPreferences {
    override fun invoke(scope: Scope, params: ParametersHolder): KeywordPreferences =
        InterstitialPrefs(scope.androidContext(), scope.get())
}
