/*
 * Exposes the current A/B state as a StateFlow, alongside suspend getters for each experiment
 * variant and config. resolveStatus, resolveState, resolveMode and findStateByKey are default
 * methods that call the matching variant getter, so an implementer need only provide the getters.
 */
package app.service.state

import app.ads3.AbState
import app.ads3.AdPlacement
import app.ads3.EditorTarget
import app.ads3.EventPreset
import app.ads3.RenderMode
import app.ads3.RewardedVideoConfig
import app.ads3.ToggleState
import kotlinx.coroutines.flow.StateFlow

/**
 * The A/B test variants: each is read from the A/B cache, else from remote config and then cached.
 */
interface ServiceStateHandler {

    val state: StateFlow<AbState>

    suspend fun getFirstInterstitialValueEnabledVariant(): ToggleState

    suspend fun getImeAdLaunchVariant(): EditorTarget

    suspend fun getRevampCustomKeyboardVariant(): AdPlacement

    suspend fun getOnboardingVariant(): RenderMode

    suspend fun getInterstitialAdConfigVariant(): EventPreset

    suspend fun onServiceEvent(): Int

    suspend fun handleRequest(): RewardedVideoConfig

    suspend fun handleCallback(): Int

    /**
     * Each default adds no caching or mapping of its own, so overriding only the getter also
     * changes what its alias returns.
     */
    suspend fun resolveStatus(): EditorTarget = getImeAdLaunchVariant()

    suspend fun resolveState(): EventPreset = getInterstitialAdConfigVariant()

    suspend fun resolveMode(): AdPlacement = getRevampCustomKeyboardVariant()

    suspend fun findStateByKey(): RenderMode = getOnboardingVariant()
}
