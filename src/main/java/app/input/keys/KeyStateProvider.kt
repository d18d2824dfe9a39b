package app.input.keys

import app.plugin.EnrichmentPlugin

/**
 * Defines a plugin that reports two Boolean states: whether it is active and whether it is
 * tracking keys.
 */
interface KeyStateProvider : EnrichmentPlugin {
    fun isActive(): Boolean
    fun isKeyTracking(): Boolean
}
