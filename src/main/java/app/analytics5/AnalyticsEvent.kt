/*
 * Collects string properties for one analytics event and records which providers each property was
 * added for, so each provider gets only its own subset. A separate trackers set lists the
 * providers for the event as a whole. The adding methods return the same instance, so calls can be
 * chained.
 */
package app.analytics5

import app.analytics4.AnalyticsProvider

class AnalyticsEvent(val eventName: String) {

    val trackers: MutableSet<AnalyticsProvider> = mutableSetOf()

    val properties: MutableMap<String, String> = mutableMapOf()
    private val propertyTrackers: MutableMap<String, MutableSet<AnalyticsProvider>> =
        mutableMapOf()

    /**
     * Null values are skipped. A repeated name overwrites the single shared value:
     * putProperty("a","1",P1) followed by putProperty("a","2",P2) gives both P1 and P2 the value
     * 2.
     */
    fun putProperty(propertyName: String, value: String?, tracker: AnalyticsProvider): AnalyticsEvent {
        if (value == null) return this
        properties[propertyName] = value
        val providers = propertyTrackers.getOrPut(propertyName) { mutableSetOf() }
        providers.add(tracker)
        return this
    }

    fun getPropertiesFor(tracker: AnalyticsProvider): Map<String, String> {

        val eventPropertyTrackers =
            propertyTrackers
                .filter { (_, providers) -> providers.contains(tracker) }
                .toMutableMap()
                .keys
                .toList()

        return properties.filter { (property, _) -> property in eventPropertyTrackers }

    }

    fun addTracker(tracker: AnalyticsProvider): AnalyticsEvent {
        trackers.add(tracker)
        return this
    }

    override fun toString(): String {
        var s = "[ "
        properties.forEach { (k, v) -> s += "\"$k\"=\"$v\" " }
        s += "]"

        return "Event name = \"$eventName\", Properties = $s, " +
            "Trackers = $trackers"
    }

}
