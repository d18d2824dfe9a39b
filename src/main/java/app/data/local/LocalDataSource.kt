package app.data.local

/**
 * Registered as a factory in the data module (ModuleInitializer): a new one on every lookup.
 */
class LocalDataSource
