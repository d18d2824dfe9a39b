/*
 * Ad loader that can report, check and show a placement event type.
 */
package app.ads5

import ads.events.AdPlacementEvent

interface TypedAd : AdLoader {

    fun getType(): AdPlacementEvent?

    fun isTypeSupported(type: AdPlacementEvent): Boolean

    fun show(type: AdPlacementEvent)
}
