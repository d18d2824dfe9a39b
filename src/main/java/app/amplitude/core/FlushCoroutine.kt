/*
 * Suspends until built completes, so flushing never starts before setup finishes, then flushes
 * every EnrichmentPlugin in every plugin chain.
 */
package app.amplitude.core

import app.analytics.plugin.EnrichmentPlugin

private suspend fun flushCoroutine(amplitude: Amplitude) {
    amplitude.built.await()
    for ((_, chain) in amplitude.pluginRegistry.chains) {
        for (plugin in chain.plugins) {
            if (plugin is EnrichmentPlugin) {
                plugin.flush()
            }
        }
    }
}
