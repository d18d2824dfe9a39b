package app.zallevel

/**
 * Adds no members, so whatever ActionHolder declares is used as is.
 */
internal class EmptyMelvoVikRepository : ActionHolder
