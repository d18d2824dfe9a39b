/*
 * Base for Destination-type plugins: d must run first, storing the g_2 instance here and in the
 * timeline; handleEvent then passes events through the timeline's Before and Enrichment stages and
 * dispatches the result by subtype.
 */
package app.analytics.plugin

import app.amplitude.core.g_2
import app.analytics.plugin.h_2
import app.analytics.plugin.k_2
import app.analytics.plugin.m_2

abstract class BasePlugin : h_2 {

    final override lateinit var amplitude: g_2

    final override val type = k_2.a_2.Destination

    val timeline = m_2()

    val enabled = true

    override fun d(amplitude: g_2) {
        this.amplitude = amplitude
        this.timeline.b = amplitude
    }

    final override fun g(event: g9.a_2): g9.a_2? {
        return null
    }

    fun handleEvent(event: g9.a_2?) {
        if (!this.enabled) {
            return
        }
        var result: g9.a_2? = event
        // Enrichment receives Before's output, and a null from either stage ends processing at the
        // when below.
        result = timeline.b(k_2.a_2.Before, result)
        result = timeline.b(k_2.a_2.Enrichment, result)

        when (result) {
            null -> return
            is g9.d_2 -> b(result)
            is g9.b_2 -> f(result)
            is g9.h_2 -> e(result)
            else -> a(result)
        }
    }
}
