package app.di.core

import org.koin.core.qualifier.qualifier

/**
 * Holds the Koin qualifiers that tell apart beans of the same type, such as data stores and the
 * write coroutine scope.
 */
internal object DataStoreNames {
    val appDataStoreName = qualifier("app_data_store")
    val keyboardDataStoreName = qualifier("keyboard_data_store")
    val dataStoreWriteScope = qualifier("data_store_write_scope")
}
