/*
 * Declares the coroutine getters and setters for stored A/B test values, each an Int, including an
 * aggregate read that has no matching setter.
 */
package app.rewardedvideo

interface AbTestDataSource {
    suspend fun setInterstitialAdConfig(value: Int)

    suspend fun setKbAdLaunch(value: Int)

    suspend fun setFirstInterstitialValueEnabled(value: Int)

    suspend fun setAppRevampCustomKeyboard(value: Int)

    suspend fun setOnboardingProd(value: Int)

    suspend fun getAllAbTests(): Int

    suspend fun getAppRevampCustomKeyboard(): Int

    suspend fun getKbAdLaunch(): Int

    suspend fun getInterstitialAdConfig(): Int

    suspend fun getFirstInterstitialValueEnabled(): Int
}
