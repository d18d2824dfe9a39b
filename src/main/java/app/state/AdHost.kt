package app.state

import ads.events.AdErrorType
import ads.events.AdRequest
import ads.events.AdViewState
import android.app.Activity
import android.view.View
import app.fonts.util.g1_2
import app.fonts.util.h1_2
import app.fonts.util.u1_2

/**
 * One ad slot: a view, state and event streams, lifecycle calls, and suspending load and request
 * calls that need a coroutine.
 */
interface AdHost {

    val view: View
    val stateFlow: u1_2<AdViewState?>
    val events: g1_2
    val loadEvents: h1_2
    val displayEvents: h1_2

    fun isLoaded(): Boolean
    fun isShowing(): Boolean
    fun setVisible(visible: Boolean)
    fun show(): Unit?
    fun showFullScreen(activity: Activity?, placement: String): Unit?
    fun setPlacement(placement: String)

    fun start()
    fun stop()
    fun pause()
    fun resume()
    fun destroy()

    suspend fun loadAd(type: AdErrorType)
    suspend fun request(request: AdRequest): Any?
}
