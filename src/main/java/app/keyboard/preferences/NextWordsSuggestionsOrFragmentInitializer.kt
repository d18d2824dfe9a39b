package app.keyboard.preferences

import androidx.datastore.preferences.core.Preferences

class NextWordsSuggestionsOrFragmentInitializer(private val kind: Int) : (Any?) -> Any? {
  /**
   * Only kind 0 reads a flag; other kinds cast p1 to CreationExtras and return a new ClearEntryStateViewModel.
   */
  override fun invoke(p1: Any?): Any? =
    when (kind) {
      0 -> {
        val prefs = p1 as Preferences
        prefs[CorrectionPreferences.nextWordsSuggestionsEnabledKey] ?: true
      }
      else -> {
        p1 as androidx.lifecycle.viewmodel.CreationExtras
        // FragmentNavigator's entry-state view model is internal to the library: built by its class.
        Class.forName("androidx.navigation.fragment.FragmentNavigator\$ClearEntryStateViewModel").getDeclaredConstructor().newInstance()
      }
    }
}
