/*
 * Converts the query of a deep-link Uri into a statistic event name and a property map.
 */
package banner.type

import android.net.Uri
import app.garmelix.GarmeLixStatisticEvent

internal object DeepLinkEventParser {

    /**
     * A missing event_name gives an empty name; each "param" splits at its first colon, a param
     * without a colon maps to itself, and a repeated key keeps its last value.
     */
    fun parse(uri: Uri): GarmeLixStatisticEvent = GarmeLixStatisticEvent(
        eventName = uri.getQueryParameter("event_name").orEmpty(),
        eventProperties = uri.getQueryParameters("param")
            .associateTo(HashMap()) { param -> param.substringBefore(":") to param.substringAfter(":") }
    )
}
