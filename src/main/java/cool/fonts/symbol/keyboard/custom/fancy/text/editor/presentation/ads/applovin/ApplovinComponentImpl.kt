/*
 * Owns the AppLovin SDK handle: initialize applies fixed settings (creative debugger and verbose
 * logging off, MAX mediation), starts the SDK and keeps the instance for showDebugger and getSdk.
 * It registers itself on the activity's lifecycle, so destroying that activity drops the SDK
 * handle and the activity reference.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.applovin

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import timber.log.Timber
import java.lang.ref.WeakReference

class ApplovinComponentImpl : ApplovinComponent, DefaultLifecycleObserver {

    private var activityRef: WeakReference<AppCompatActivity?> = WeakReference(null)
    private var sdk: AppLovinSdk? = null

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.a("onDestroy")
        sdk = null
        activityRef.clear()
        owner.lifecycle.removeObserver(this)
    }

    override fun onDestroy() {
        Timber.a("onDestroy")
        sdk = null
        activityRef.clear()
    }

    override fun initialize(
        activity: AppCompatActivity,
        onInitialized: () -> Unit,
        onConfigured: (AppLovinSdkConfiguration) -> Unit,
    ) {
        Timber.a("init")
        activityRef = WeakReference(activity)
        activityRef.get()?.lifecycle?.addObserver(this)
        // Uses the reference assigned two lines up, so it is the activity just passed in.
        val instance = AppLovinSdk.getInstance(activityRef.get())
        instance.settings.setCreativeDebuggerEnabled(false)
        instance.settings.setVerboseLogging(false)
        instance.mediationProvider = AppLovinMediationProvider.MAX
        // On completion onInitialized runs before onConfigured, and only onConfigured receives the
        // configuration.
        instance.initializeSdk { configuration ->
            onInitialized()
            onConfigured(configuration)
        }
        // Stored right after the start call and before completion, so getSdk can return an
        // instance that is still initializing.
        sdk = instance
    }

    override fun showDebugger() {
        // Does nothing before initialize or after either onDestroy.
        sdk?.showMediationDebugger()
    }

    override fun getSdk(): AppLovinSdk? = sdk
}
