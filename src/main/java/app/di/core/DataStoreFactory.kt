/*
 * Registers the keyboard preferences DataStore and the MelvoVik repository with Koin, and adds a
 * factory function that builds the repository straight from a scope. The DataStore is a singleton
 * under the keyboardDataStoreName qualifier. It moves an older SharedPreferences file's values
 * into itself on first use and does its IO on its own supervisor scope.
 */
package app.di.core

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.di.core.DataStoreNames.keyboardDataStoreName
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.themewidgetrepository.MelvoVikRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val coreDataStoreBeans: List<Module> = listOf(
    module {
        // This must stay a single: DataStore allows only one active instance per file, so a
        // factory here would fail once a second instance opened the same file.
        single(qualifier = keyboardDataStoreName) { params ->
            val context = androidContext()
            PreferenceDataStoreFactory.create(
                corruptionHandler = null,
                migrations = listOf(
                    SharedPreferencesMigration(
                        context = androidContext(),
                        sharedPreferencesName = "android_keyboard_pref_file"
                    )
                ),
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                produceFile = { context.preferencesDataStoreFile("keyboard_data_store") }
            )
        }
    },
    module {
        singleOf(::MelvoVikRepositoryImpl)
    },
)

/**
 * Builds the widget theme repository, the app's export repository, over its data source.
 */
class DataStoreFactory(val kind: Int) : (Scope, ParametersHolder) -> Any {
    // kind is not read, and the repository's one dependency is resolved from the scope by type.
    override fun invoke(scope: Scope, params: ParametersHolder): Any = MelvoVikRepositoryImpl(scope.get())
}
