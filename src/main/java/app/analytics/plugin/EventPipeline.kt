/*
 * Runs each dispatched event through plugin buckets in the order Before, Enrichment, Destination;
 * this dispatch never runs Utility plugins, only stores them. Within a bucket, plugins run in
 * insertion order and each result feeds the next, so a null from any plugin drops the event for
 * all later plugins and stages. amplitude must be set before addPlugin or dispatch.
 */
package app.analytics.plugin

import events.BaseEvent
import events.GroupEvent
import events.IdentifyEvent
import events.RevenueEvent

open class EventPipeline {
    lateinit var amplitude: e9.g_2
    /**
     * The keys are fixed at these four types; addPlugin stores nothing for a type that is absent
     * from this map.
     */
    val plugins = mapOf<Plugin.PluginType, PluginBucket>(
        Plugin.PluginType.Before to PluginBucket(),
        Plugin.PluginType.Enrichment to PluginBucket(),
        Plugin.PluginType.Destination to PluginBucket(),
        Plugin.PluginType.Utility to PluginBucket()
    )

    fun addPlugin(plugin: Plugin) {
        // Configuring first means an unset amplitude throws before the plugin is stored.
        plugin.configure(amplitude)
        plugins[plugin.type]?.let { it.plugins.add(plugin) }
    }

    fun runPlugins(pluginType: Plugin.PluginType, event: BaseEvent?): BaseEvent? {
        val bucket = plugins[pluginType]
        var eventToProcess = event
        if (eventToProcess == null) return null
        if (bucket == null) return null
        for (plugin in bucket.plugins) {
            // Once a plugin returns null, the remaining plugins are skipped and null is returned.
            if (eventToProcess == null) continue
            when (plugin) {
                is BasePlugin -> {
                    try {
                        // The return value is unused and exceptions are only printed, so the event
                        // passes on unchanged.
                        plugin.handleEvent(eventToProcess)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                is EnrichmentPlugin -> {
                    // The enrich hooks below receive the processed event, not the one passed in.
                    eventToProcess = plugin.process(eventToProcess)
                    when (eventToProcess) {
                        is IdentifyEvent -> {
                            plugin.enrichIdentify(eventToProcess as IdentifyEvent)
                        }

                        is GroupEvent -> {
                            plugin.enrichGroup(eventToProcess as GroupEvent)
                        }

                        is RevenueEvent -> {
                            plugin.enrichRevenue(eventToProcess as RevenueEvent)
                        }

                        else -> {
                            if (eventToProcess != null) {
                                plugin.enrich(eventToProcess!!)
                            }
                        }
                    }
                }

                else -> {
                    eventToProcess = plugin.process(eventToProcess)
                }
            }
        }
        return eventToProcess
    }

    open fun dispatch(incomingEvent: BaseEvent) {
        // fails fast if amplitude has not been set yet
        amplitude
        val afterBefore = runPlugins(Plugin.PluginType.Before, incomingEvent)
        val afterEnrichment = runPlugins(Plugin.PluginType.Enrichment, afterBefore)
        runPlugins(Plugin.PluginType.Destination, afterEnrichment)
    }
}
