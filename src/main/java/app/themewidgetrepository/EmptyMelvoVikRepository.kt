package app.themewidgetrepository

/**
 * Adds no members, so whatever MelvoVikSource declares is used as is.
 */
internal class EmptyMelvoVikRepository : MelvoVikSource
