package app.network

import app.loader.EnabledFontsStore

/**
 * The latin keyboard layouts and which one is enabled, under the name the settings screens ask
 * Koin for; ThemeRepositoryAdapter forwards it to the EnabledFontsStore.
 */
interface ConnectivityChecker : EnabledFontsStore
