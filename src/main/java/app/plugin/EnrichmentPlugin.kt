package app.plugin

/**
 * A plugin of the input pipeline; what it does is told by the interfaces that extend it
 * (key events, key state).
 */
interface EnrichmentPlugin
