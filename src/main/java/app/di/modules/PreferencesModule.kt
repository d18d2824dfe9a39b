/*
 * Builds a Koin module that wires preferences singletons onto two named Preferences DataStores,
 * the app store and the keyboard store, plus a shared write scope. Each singleton that caches
 * values gets its own PreferencesHydrator over its store. That hydrator is started on the write
 * scope right after the object is built. Since every definition is single, each hydrator is
 * created and started once per container.
 */
package app.di.modules

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.dao.ContentDao
import app.dao.SettingsRepositoryImpl
import app.di.core.DataStoreNames
import app.keyboard.preferences.GestureAndKeyboardPreferences
import app.preferences.cached.PreferencesHydrator
import app.settings.PreferenceStore
import app.settings.PreferenceStoreImpl
import app.theme2.ThemeMigration
import app.theme2.ThemeMigrationImpl
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

fun preferencesModule(
    firstSetting: Int,
    secondSetting: Int,
    thirdSetting: Int,
    fourthSetting: Int
) = module {
    // The four integers pass straight through in order, and the DAO is given only the app store.
    single<ContentDao> {
        SettingsRepositoryImpl(
            firstSetting,
            secondSetting,
            thirdSetting,
            fourthSetting,
            get<DataStore<Preferences>>(DataStoreNames.appDataStoreName)
        )
    }

    single<GestureAndKeyboardPreferences> {
        val appDataStore = get<DataStore<Preferences>>(DataStoreNames.appDataStoreName)
        val keyboardDataStore = get<DataStore<Preferences>>(DataStoreNames.keyboardDataStoreName)
        val scope = get<CoroutineScope>(DataStoreNames.dataStoreWriteScope)

        val appHydrator = PreferencesHydrator(appDataStore)
        val keyboardHydrator = PreferencesHydrator(keyboardDataStore)

        // The keyboard store and its hydrator fill PreferencesStorage's primary slots, and the app
        // store with its hydrator fill the secondary ones.
        PreferencesStorage(
            keyboardDataStore,
            scope,
            keyboardHydrator,
            appDataStore,
            appHydrator
        ).also {
            appHydrator.start(scope)
            keyboardHydrator.start(scope)
        }
    }

    single<ThemeMigration> {
        val dataStore = get<DataStore<Preferences>>(DataStoreNames.keyboardDataStoreName)
        val scope = get<CoroutineScope>(DataStoreNames.dataStoreWriteScope)
        val hydrator = PreferencesHydrator(dataStore)
        ThemeMigrationImpl(dataStore, scope, hydrator).also {
            hydrator.start(scope)
        }
    }

    single<PreferenceStore> {
        PreferenceStoreImpl(
            get<DataStore<Preferences>>(DataStoreNames.appDataStoreName)
        )
    }
}
