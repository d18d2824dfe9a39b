/*
 * Ad loader with a showAd call that takes an Activity and a showTo string.
 */
package app.ads5

import android.app.Activity

interface ShowableAd : AdLoader {

    fun showAd(activity: Activity, showTo: String): Boolean
}
