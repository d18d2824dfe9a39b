/*
 * Supplies ad objects and SDK control to the keyboard host through AppLovin. Each ad property
 * getter builds a new ad object on every read, and the interstitial and rewarded ones take the
 * activity the provider holds at that moment. setListener sets up the shared AppLovinSdk instance
 * for the context and then notifies its callback.
 */
package app.ads4

import ads2.BannerAd
import ads2.InterstitialAd
import ads2.NativeAd
import ads2.RewardedAd
import android.content.Context
import app.ads.init.PostInitCallback
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import keyboard.host.KeyboardHost

class AppLovinAdProvider(
    private val context: Context,
    private val activityProvider: KeyboardHost.ActivityProvider, // Untuk interstitial + rewarded
    private val adUnitIdProvider: KeyboardHost.Callback
) : KeyboardHost {

    /**
     * Reports ready unconditionally, whether or not the SDK has been initialized.
     */
    override fun isReady(): Boolean = true

    /**
     * The active flag is passed to AppLovin as the user-consent setting, so toggling it changes
     * consent for the whole SDK.
     */
    override fun setActive(active: Boolean) =
        AppLovinPrivacySettings.setHasUserConsent(active, context)

    /**
     * A new InterstitialAd is created on each read rather than cached.
     */
    override val settings: InterstitialAd
        get() = InterstitialAd(context.applicationContext, activityProvider.activity, "YOUR_INTERSTITIAL_AD_UNIT_ID")

    override val state: RewardedAd
        get() = RewardedAd(context.applicationContext, activityProvider.activity, "YOUR_REWARDED_AD_UNIT_ID")

    override val callbacks: BannerAd
        get() = BannerAd(context.applicationContext, "YOUR_BANNER_AD_UNIT_ID")

    override fun setListener(postInitSdk: PostInitCallback) {
        val initConfig = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", context)
            .setMediationProvider("max")
            .build()

        val sdk = AppLovinSdk.getInstance(context)
        // On repeat calls the SDK is left as is and postInitSdk is invoked straight away.
        if (sdk.isInitialized) {
            postInitSdk.onInitialized()
            return
        }

        // Debugger and verbose logging are switched off before initialize so that they apply from
        // startup.
        sdk.settings.setCreativeDebuggerEnabled(false)
        sdk.settings.setVerboseLogging(false)
        // The callback runs when initialization completes, which may be after setListener has
        // returned.
        sdk.initialize(initConfig) { postInitSdk.onInitialized() }
    }

    override fun refresh() {
        // Opens AppLovin's mediation debugger screen.
        AppLovinSdk.getInstance(context).showMediationDebugger()
    }

    override val inputState: NativeAd
        get() = NativeAd(context.applicationContext, "YOUR_NATIVE_AD_UNIT_ID")

}
