/*
 * Mutable holder of the last allowed interstitial time in milliseconds; 0 means unset.
 */
package app.ads.interstitial

class LastShownTime {
    var lastShownTime: Long = 0L
}
