/*
 * Writes zero to both the keyboard open count and its updated-millis timestamp in the given
 * mutable preferences.
 */
package app.dao

import androidx.datastore.preferences.core.MutablePreferences

internal class ResetKeyboardOpenCounterAction : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(scope: MutablePreferences) {
        scope[SettingsRepositoryImpl.keyboardOpenCountTotal] = 0
        scope[SettingsRepositoryImpl.keyboardOpenCountUpdatedMillis] = 0L
    }
}
