package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.base_rewarded

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import ads.events.AdEvent
import app.state.AdHost
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.ads.RewardedAdError
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.domain.model.AdModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The rewarded screens (themes, keyboard, story effect, highlight, with result): a banner that
 * offers a rewarded video to unlock the content, or premium. The video goes through the app's ads
 * layer (AdHost); the screens take the outcome through the hooks below:
 * - the watch button: [onShowAd], then the loaded ad is shown (none loaded: a NO_ADS error);
 * - the reward: [rewardGranted] is set, [unlockContent] runs;
 * - the ad closed: [requestReward] (only after a reward), then [onRewardedResult] and [onAdFinished];
 * - a failure: [onRewardedAdError] (by default [onAdError]);
 * - the close button: [onAdDismissed] (by default [finishActivity]).
 * The observe hooks run once the view exists.
 */
abstract class BaseRewardedFragment : Fragment(R.layout.fragment_rewarded_banner) {

    private val rewardedViewModel: BaseRewardedViewModel by viewModel()
    private val adsInteractor: AdHost by inject()

    /** True once the ad of this screen granted its reward. */
    var rewardGranted: Boolean = false
        private set

    /** Whether a rewarded ad is loaded and can be shown now. */
    val isAdAvailable: Boolean
        get() = adsInteractor.isRewardedAdReady()

    /** The user asked for the ad and its flow has not ended yet. */
    private var adRequested = false
    private var adShowing = false

    /** The ad this screen shows: placed under the banner's id. */
    private val adModel: AdModel
        get() = AdModel(rewardedViewModel.bannerConfigFlow.value.bannerId)

    open fun observeViewModel() {}

    open fun observeState() {}

    open fun observeResult() {}

    open fun onShowAd() {}

    open fun unlockContent() {}

    open fun requestReward() {}

    open fun onRewardedResult(adModel: AdModel?) {}

    open fun onAdFinished(adModel: AdModel) {}

    open fun onRewardedAdError(typeErrorRewardedAd: RewardedAdError) = onAdError(typeErrorRewardedAd)

    open fun onAdError(typeErrorRewardedAd: RewardedAdError) {}

    open fun onAdDismissed(adModel: AdModel) = finishActivity()

    /** Closes the screen (the activity when it is the last one). */
    open fun finishActivity() {
        if (!findNavController().popBackStack()) activity?.finish()
    }

    @StringRes
    open fun getButtonTextRes(): Int = R.string.ads_rewarded_banner_button_unlock

    @StringRes
    open fun getUnlockButtonText(): Int = getButtonTextRes()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress = view.findViewById<ProgressBar>(R.id.rewardedProgress)
        view.findViewById<Button>(R.id.rewardedWatchButton).apply {
            setText(getUnlockButtonText())
            setOnClickListener {
                rewardedViewModel.trackVideoButtonClicked()
                onShowAd()
                // With no ad loaded nothing would be shown: the screen takes it as "no ads".
                if (!isAdAvailable) return@setOnClickListener onRewardedAdError(RewardedAdError.NO_ADS)
                adRequested = true
                progress.isVisible = true
                viewLifecycleOwner.lifecycleScope.launch { adsInteractor.loadAd(activity, adModel.placement) }
            }
        }
        view.findViewById<Button>(R.id.rewardedPremiumButton).setOnClickListener {
            rewardedViewModel.trackUnlockPremiumClicked()
            findNavController().navigate(R.id.globalOpenGarmeLix)
        }
        view.findViewById<Button>(R.id.rewardedCloseButton).setOnClickListener { onAdDismissed(adModel) }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                adsInteractor.getUserIntent().collect { event ->
                    if (event is AdEvent.Displayed || event is AdEvent.Failed) progress.isVisible = false
                    if (adRequested) onAdEvent(event)
                }
            }
        }

        observeViewModel()
        observeState()
        observeResult()
    }

    private fun onAdEvent(event: AdEvent) {
        when (event) {
            is AdEvent.Displayed -> adShowing = true
            is AdEvent.UserRewarded -> if (!rewardGranted) {
                rewardGranted = true
                rewardedViewModel.trackVideoWatched()
                unlockContent()
            }
            is AdEvent.Failed -> {
                adRequested = false
                adShowing = false
                onRewardedAdError(event.type)
            }
            is AdEvent.Initial -> if (adShowing) {
                // The ad was closed (the ads layer goes back to Initial once it is hidden).
                adShowing = false
                adRequested = false
                if (rewardGranted) requestReward()
                onRewardedResult(adModel)
                onAdFinished(adModel)
            }
            else -> Unit
        }
    }
}
