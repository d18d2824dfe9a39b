package keyboard.host

import ads2.BannerAd
import ads2.InterstitialAd
import ads2.NativeAd
import ads2.RewardedAd
import android.app.Activity
import app.ads.init.PostInitCallback

/**
 * Interface for hosting keyboard services.
 */
interface KeyboardHost {
    
    /**
     * Interface for components that can provide an Activity.
     */
    interface ActivityProvider {
        /**
         * Get the current Activity.
         * @return The current Activity, or null if not available
         */
        val activity: Activity?
    }
    
    /**
     * Marker interface for callbacks.
     */
    interface Callback

    /**
     * The return type, not the property name, tells which ad object each member gives: settings,
     * state and callbacks all return ad types.
     */
    val settings: InterstitialAd

    val state: RewardedAd

    val callbacks: BannerAd

    val inputState: NativeAd

    fun isReady(): Boolean

    fun setActive(active: Boolean)

    fun refresh()

    /**
     * Set the keyboard event listener.
     * @param listener The listener to receive keyboard events
     */
    fun setListener(postInitSdk: PostInitCallback)
}
