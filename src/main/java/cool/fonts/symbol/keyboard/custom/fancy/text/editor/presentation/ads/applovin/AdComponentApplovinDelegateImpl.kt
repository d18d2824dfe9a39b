/*
 * Connects an activity to the ad stack: init gets the activity's AdViewModel, keeps the activity
 * weakly, observes its lifecycle and starts the AppLovin component, whose consent result goes back
 * to the view model. Rewarded-ad calls and the debugger pass straight to the wrapped components.
 * On destroy it shuts down the consent, rewarded, interstitial and AppLovin components in that
 * order and drops the activity and view model, so init must run again before ads work.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.applovin

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.AdViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.applovin.gdpr.ConsentGdprComponent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.applovin.interstitial.InterstitialComponent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.applovin.rewarded.RewardedComponent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.applovin.rewarded.RewardedListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.common.AdComponent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.common.features.ConsentFeature
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.common.features.DebuggerFeature
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.common.features.InterstitialAdFeature
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.common.features.RewardedAdFeature
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.domain.model.AdModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.domain.model.TypeConsentState
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.lang.ref.WeakReference

class AdComponentApplovinDelegateImpl(
    private val interstitialComponent: InterstitialComponent,
    private val rewardedComponent: RewardedComponent,
    private val applovinComponent: ApplovinComponent,
    private val consentGdprComponent: ConsentGdprComponent,
    private val consentStateMapper: ConsentStateMapper,
) :
    AdComponent,
    RewardedAdFeature,
    DebuggerFeature,
    InterstitialAdFeature,
    ConsentFeature {

    /**
     * Held weakly so the delegate does not keep a destroyed activity alive; it is empty until init
     * and after onDestroy.
     */
    private var activityRef: WeakReference<AppCompatActivity?> = WeakReference(null)
    private var adViewModel: AdViewModel? = null
    /**
     * Stops a second init from registering the observer and starting the SDK twice; onDestroy
     * clears it so a later init runs the full setup again.
     */
    private var initialized = false

    private val currentActivity: AppCompatActivity? get() = activityRef.get()

    override fun init(activity: AppCompatActivity) {
        Timber.a("init delegate")
        // Runs on every init, even when already initialized, so the view model always belongs to
        // the latest activity passed in.
        adViewModel = activity.viewModel<AdViewModel>().value
        if (!initialized) {
            initialized = true
            activityRef = WeakReference(activity)
            activity.lifecycle.addObserver(this)
            // Bound to the view model instance present now; the !! holds because the line above
            // assigned it.
            val listener: (TypeConsentState, Boolean) -> Unit = adViewModel!!::onConsentState

            // Reads back the weak reference set just above, so it is normally non-null here; the
            // null branch only logs.
            val currentActivity = currentActivity
            if (currentActivity == null) {
                Timber.a("activity null")
            } else {
                // In ApplovinComponentImpl both callbacks run after SDK startup completes, the
                // initialized one first, then the consent one with the SDK configuration.
                applovinComponent.initialize(
                    activity = currentActivity,
                    onInitialized = InitializedCallback(this),
                    onConfigured = ConsentStateCallback(
                        this,
                        listener
                    )
                )
            }
        }
    }

    override fun showDebugger() {
        applovinComponent.showDebugger()
    }

    override fun showAd(adModel: AdModel) {
        rewardedComponent.showAd(adModel)
    }

    override fun isAdReady(adModel: AdModel): Boolean {
        return rewardedComponent.isAdReady(adModel)
    }

    override fun addRewardedListener(listener: RewardedListener?) {
        rewardedComponent.addRewardedListener(listener)
    }

    override fun removeRewardedListener(listener: RewardedListener?) {
        rewardedComponent.removeRewardedListener(listener)
    }

    /**
     * Lifecycle hook that does the full teardown and then unregisters, so this activity no longer
     * drives the delegate.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        onDestroy()
        owner.lifecycle.removeObserver(this)
    }

    /**
     * Can be called directly, but it does not remove the lifecycle observer; only the owner-based
     * overload does that.
     */
    override fun onDestroy() {
        Timber.a("onDestroy")
        initialized = false
        consentGdprComponent.onDestroy()
        rewardedComponent.onDestroy()
        interstitialComponent.onDestroy()
        applovinComponent.onDestroy()
        activityRef.clear()
        adViewModel = null
    }
}
