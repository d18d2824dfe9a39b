package app.themewidgetrepository

/**
 * The widgets repository as the Koin graph registers it (EmptyMelvoVikRepository). No code calls a
 * member of it.
 */
interface MelvoVikSource
