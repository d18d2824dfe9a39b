/*
 * Holds an interstitial event's name, how many times it has been viewed and how many views it
 * requires.
 */
package interstitial.stats

data class InterstitialEventStats(
    val name: String,
    val viewedCount: Int,
    val requiredViews: Int,

    )
