/*
 * Pairs an event name with a map of properties of any key and value type.
 */
package app.garmelix

internal data class GarmeLixStatisticEvent(
    val eventName: String,
    val eventProperties: HashMap<*, *>,
)
