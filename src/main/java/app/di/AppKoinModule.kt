/*
 * Fills a Koin module with singleton definitions chosen by variant, so one class serves both
 * AppModules entries. The component and app DataStore singles hand their construction to
 * ComponentFactory, cast to Koin's Definition type, while the keyboard DataStore and the write
 * scope are built inline. Koin singles are created lazily, so nothing here is built until first
 * resolved.
 */
package app.di

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.di.core.DataStoreNames
import app.di2.AppComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.module.Module

// Variant 0 declares the app components, any other variant the data stores.
@Suppress("UNCHECKED_CAST")
class AppKoinModule(val variant: Int) : (Module) -> Unit {
    override operator fun invoke(module: Module) {
        when (variant) {
            0 -> {
                module.single <AppComponents> (definition = ComponentFactory(0) as Definition<AppComponents>)
            }
            else -> {
                // Both DataStore singles share the type DataStore<Preferences>, so callers must
                // resolve each one by its qualifier.
                module.single <DataStore<Preferences>> (DataStoreNames.appDataStoreName, definition = ComponentFactory(2) as Definition<DataStore<Preferences>>)

                module.single <DataStore<Preferences>>(DataStoreNames.keyboardDataStoreName){
                    PreferenceDataStoreFactory.create(
                        corruptionHandler = null,
                        migrations = listOf<DataMigration<Preferences>>(),
                        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                        produceFile =   { androidContext().preferencesDataStoreFile( "keyboard_data_store") }
                    )
                }

                // A main-thread scope with a SupervisorJob, so one failed write does not cancel
                // later ones.
                module.single<CoroutineScope>(DataStoreNames.dataStoreWriteScope){
                    CoroutineScope(Dispatchers.Main + SupervisorJob())
                }
            }
        }
    }
}
