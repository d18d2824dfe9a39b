/*
 * Records whether the keyboard theme migration has finished, as a boolean preference. Reads and
 * writes go through a property delegated to a cached store built from the DataStore, write scope
 * and hydrator. Calling hydrate suspends until that hydrator reports loaded.
 */
package app.theme2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.keyboard.preferences.AutoCorrectionEnabledReader
import app.preferences.cached.CachedBooleanProperty
import app.preferences.cached.createBooleanProperty
import app.preferences.cached.PreferencesHydrator
import kotlinx.coroutines.CoroutineScope

class ThemeMigrationImpl(
    dataStore: DataStore<Preferences>,
    writeScope: CoroutineScope,
    private val hydrator: PreferencesHydrator
) : ThemeMigration {

    private val themeStore: CachedBooleanProperty = createBooleanProperty(
        dataStore = dataStore,
        writeScope = writeScope,
        hydrator = hydrator,
        key = migrationSuccessKey,
        read = AutoCorrectionEnabledReader(1)
    )

    /**
     * Because of delegation, the assignment in markMigrationSuccessful is handled by themeStore
     * and not stored in this class.
     */
    private var isKeyboardThemeMigrationSuccess: Boolean by themeStore

    override fun markMigrationSuccessful() {
        isKeyboardThemeMigrationSuccess = true
    }

    override suspend fun hydrate() {
        hydrator.awaitLoaded()
    }

    override fun isMigrationSuccessful(): Boolean = isKeyboardThemeMigrationSuccess

    companion object {
        /**
         * Internal, so other code in the module can use the same preference key.
         */
        internal val migrationSuccessKey = booleanPreferencesKey("KEYBOARD_THEME_MIGRATION_SUCCESS")
    }
}
