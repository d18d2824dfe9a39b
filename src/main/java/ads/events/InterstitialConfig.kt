/*
 * Pairs an interstitial's event name with its showEachTime value.
 */
package ads.events

data class InterstitialConfig(
    val nameEvent: String,
    val showEachTime: Long
)
