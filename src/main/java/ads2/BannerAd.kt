package ads2

import ads.events.AdInteractionState
import android.content.Context
import android.view.View
import app.ads5.DestroyableAd
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * AppLovin MAX banner: [adView] is the view to place; it starts loading when built.
 * hasAdUnit sets the placement the next impressions are reported under.
 */
class BannerAd(context: Context, adUnitId: String) : DestroyableAd {
    private val states = MutableStateFlow<AdInteractionState>(AdInteractionState.Hidden)
    private val listener = MaxAdStateListener(states)
    private val view = MaxAdView(adUnitId, context).apply {
        setListener(listener)
        setRevenueListener(listener)
        loadAd()
    }
    val adView: View get() = view

    override val adStateFlow: StateFlow<AdInteractionState> = states

    override fun isReady(): Boolean = states.value is AdInteractionState.Loaded

    override fun setListener(listener: (Any) -> Unit) { this.listener.revenueListener = listener }

    override fun load() = view.loadAd()

    override fun hasAdUnit(adUnit: String): Boolean {
        view.placement = adUnit
        return isReady()
    }

    override fun destroy() = view.destroy()
}
