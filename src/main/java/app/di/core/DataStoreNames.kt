package app.di.core

import org.koin.core.qualifier.qualifier

/**
 * These mark beans of the same type apart; lookups must use these exact values.
 */
internal val appDataStoreName = qualifier("app_data_store")
internal val keyboardDataStoreName = qualifier("keyboard_data_store")
internal val dataStoreWriteScope = qualifier("data_store_write_scope")
