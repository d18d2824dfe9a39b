/*
 * Resolves A/B test variants for ad, keyboard and onboarding features. Each getter prefers a value
 * cached in abTestDataSource; otherwise it reads remote config and caches the result so later
 * calls return the same variant. Raw integers map to enums, and unknown values fall back to a
 * default. The onboarding value also drives the exposed state flow, which init seeds from the
 * cache on a coroutine launched from scopesProvider.getConfig(). The last three overrides pass
 * straight through to remote config.
 */
package firebase.abtest

import app.ads3.AbState
import app.ads3.AdPlacement
import app.ads3.EditorTarget
import app.ads3.EventPreset
import app.ads3.FetchedState
import app.ads3.InitialState
import app.ads3.RenderMode
import app.ads3.ToggleState
import app.ads3.UnspecifiedState
import app.dao.ContentDao
import app.locale.ConfigHolder
import app.rewardedvideo.AbTestDataSource
import app.rewardedvideo.RemoteConfigDataSource
import app.service.state.ServiceStateHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ABTestRepositoryImpl(
    private val scopesProvider: ConfigHolder,
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val abTestDataSource: AbTestDataSource,
    private val appPreferenceStorage : ContentDao
) : ServiceStateHandler {

    /**
     * Holds InitialState until the init coroutine or getOnboardingVariant writes a resolved value.
     */
    private val mutableState = MutableStateFlow<AbState>(InitialState)
    override val state = mutableState.asStateFlow()

    // A negative cached value means no variant has been assigned yet
    override suspend fun getFirstInterstitialValueEnabledVariant(): ToggleState {
        val abTestFirstInterstitial =
            abTestDataSource.getFirstInterstitialValueEnabled()
        val firstInterstitialEnabled = if (abTestFirstInterstitial >= 0) {
            abTestFirstInterstitial
        } else {
            val remoteConfig =
                remoteConfigDataSource.getFirstInterstitialValueEnabled() ?: Int.MAX_VALUE
            abTestDataSource.setFirstInterstitialValueEnabled(remoteConfig)
            remoteConfig
        }

        // Only 1 enables the feature. For example, Int.MAX_VALUE falls into the else branch and
        // yields DISABLED.
        return when (firstInterstitialEnabled) {
            0 -> {
                ToggleState.DISABLED
            }

            1 -> {
                ToggleState.ENABLED
            }

            else -> {
                ToggleState.DISABLED
            }
        }

    }

    override suspend fun getImeAdLaunchVariant(): EditorTarget {
        val abTestAdLaunch =
            abTestDataSource.getKbAdLaunch()
        val adLaunchValue = if (abTestAdLaunch >= 0) {
            abTestAdLaunch
        } else {
            val remoteConfig =
                remoteConfigDataSource.getKbAdLaunch()
            abTestDataSource.setKbAdLaunch(remoteConfig)
            remoteConfig
        }

        return when (adLaunchValue) {
            0 -> {
                EditorTarget.APP
            }

            1 -> {
                EditorTarget.IME
            }

            else -> {
                EditorTarget.APP
            }
        }
    }

    //1. Check A/B Cache
    //2. Check Remote Config
    //3. Check Version
    override suspend fun getRevampCustomKeyboardVariant(): AdPlacement {
        val cachedValue = abTestDataSource.getAppRevampCustomKeyboard()
        // The cached value must match an entry's value exactly. An unset or stale value finds
        // nothing and falls through to remote config.
        val cachedResult = AdPlacement.entries.find { it.value == cachedValue }

        if (cachedResult != null) {
            return cachedResult
        }

        val remoteValue = remoteConfigDataSource.getAppRevampCustomKeyboard()
        var latestVersionFlag = AdPlacement.entries.find { it.value == remoteValue }

        // The remote variant only applies when the stored version matches the current one
        if (appPreferenceStorage.getInstallReleaseVersion() != "2.85.2".substringBeforeLast(".", "2.85.2")) {
            latestVersionFlag = AdPlacement.DEFAULT
        }

        // Null only when the remote value matches no entry. Nothing is cached then, so the next
        // call asks remote config again.
        latestVersionFlag?.let {
            abTestDataSource.setAppRevampCustomKeyboard(it.value)
        }

        return latestVersionFlag ?: AdPlacement.DEFAULT
    }


    override suspend fun getOnboardingVariant(): RenderMode {

        var abTestOnboarding =
            abTestDataSource.getAllAbTests()

        if (abTestOnboarding < 0) {
            val remoteConfig =
                remoteConfigDataSource.getOnboardingProd() ?: Int.MAX_VALUE
            abTestDataSource.setOnboardingProd(remoteConfig)
            abTestOnboarding = remoteConfig
        }
        // The state can differ from the returned mode. For example, 5 publishes UnspecifiedState
        // but returns WEB.
        updateState(abTestOnboarding)

        // 99 selects the native onboarding, 0 and anything else the web one
        return when(abTestOnboarding)
        {
            99 -> RenderMode.NATIVE
            0 -> RenderMode.WEB
            else->RenderMode.WEB
        }

    }

    override suspend fun getInterstitialAdConfigVariant(): EventPreset {

        val abTestInterstitialAdConfig =
            abTestDataSource.getInterstitialAdConfig()
        val startValue = if (abTestInterstitialAdConfig >= 0) {
            abTestInterstitialAdConfig
        } else {
            val remoteConfig = remoteConfigDataSource.getInterstitialAdConfig()
            abTestDataSource.setInterstitialAdConfig(remoteConfig)
            remoteConfig
        }

        // Only 1 selects OPTIMIZED. Unassigned-looking negative remote values are cached and give
        // DEFAULT.
        return if (startValue == 1) {
            EventPreset.OPTIMIZED
        } else {
            EventPreset.DEFAULT
        }
    }

    /**
     * Only 0 and 99 produce a FetchedState. Every other value, including negative ones, publishes
     * UnspecifiedState.
     */
    private fun updateState(state: Int) {
        mutableState.value = when (state) {
            0 -> FetchedState(RenderMode.WEB)
            99 -> FetchedState(RenderMode.NATIVE)
            else -> UnspecifiedState
        }
    }

    override suspend fun onServiceEvent() = remoteConfigDataSource.getAbTestStripBanner()

    override suspend fun handleRequest() = remoteConfigDataSource.getRewardedVideoConfig()

    override suspend fun handleCallback() = remoteConfigDataSource.getAbUniversalProperty()


    init {
        // Runs asynchronously, so a getter called right after construction may update state before
        // or after this coroutine does.
        scopesProvider.getConfig().launch {
            val allAbTestData = abTestDataSource.getAllAbTests()
            updateState(allAbTestData)
        }
    }

}
