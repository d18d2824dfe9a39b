/*
 * Declares a Koin module of four singletons, each built once on first lookup; all but the
 * keyboard-settings repository take the Android context.
 */
package keyboard.service

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.di.core.DataStoreNames
import appusage.AppUsageTracker
import data.FontRepository
import data.KeyboardSettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import usage.TabUsageTracker

/** What the keyboard's text input manager (TextInputManagerImpl) injects beside the app's graph. */
val textInputModule = module {
    single { FontRepository(androidContext(), get()) }
    // The DataStore is looked up by its qualifier name, so the app's graph must define one under
    // that name.
    single { KeyboardSettingsRepository(get<DataStore<Preferences>>(DataStoreNames.keyboardDataStoreName)) }
    single { AppUsageTracker(androidContext()) }
    single { TabUsageTracker(androidContext()) }
}
