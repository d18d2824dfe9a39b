/*
 * Wraps a MAX interstitial: MaxAdStateListener writes SDK callbacks into states, exposed as
 * adStateFlow, and passes paid revenue to the listener given to setListener. Loading happens only
 * through load. show displays a ready ad and records its placement event, which getType and
 * isTypeSupported then report.
 */
package ads2

import ads.events.AdInteractionState
import ads.events.AdPlacementEvent
import android.app.Activity
import android.content.Context
import app.ads5.TypedAd
import com.applovin.mediation.ads.MaxInterstitialAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * AppLovin MAX interstitial. It starts Hidden, so the first collector loads it; [getType] is the
 * placement it was last shown for.
 */
class InterstitialAd(context: Context, private val activity: Activity?, adUnitId: String) : TypedAd {
    private val states = MutableStateFlow<AdInteractionState>(AdInteractionState.Hidden)
    private val listener = MaxAdStateListener(states)
    private val ad = MaxInterstitialAd(adUnitId, context).apply {
        setListener(listener)
        setRevenueListener(listener)
    }
    private var type: AdPlacementEvent? = null

    override val adStateFlow: StateFlow<AdInteractionState> = states

    override fun isReady(): Boolean = ad.isReady

    override fun setListener(listener: (Any) -> Unit) { this.listener.revenueListener = listener }

    override fun load() = ad.loadAd()

    override fun hasAdUnit(adUnit: String): Boolean = ad.adUnitId == adUnit

    override fun getType(): AdPlacementEvent? = type

    /**
     * Before any successful show, type is null, so this is false for every type.
     */
    override fun isTypeSupported(type: AdPlacementEvent): Boolean = this.type == type

    override fun show(type: AdPlacementEvent) {
        // An ad that is not ready returns silently and leaves the recorded type unchanged.
        if (!ad.isReady) return
        this.type = type
        // nameEvent is passed to the SDK as the placement; without an activity the activity-less
        // showAd is used.
        if (activity != null) ad.showAd(type.nameEvent, activity) else ad.showAd(type.nameEvent)
    }
}
