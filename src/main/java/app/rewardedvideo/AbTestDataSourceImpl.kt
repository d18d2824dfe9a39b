/*
 * Stores and reads A/B test values through one PreferenceStore, each pair sharing a key; a missing
 * stored value reads back as -1. The pairs are not named alike: setOnboardingProd and
 * getAllAbTests share the option-page-visible entry.
 */
package app.rewardedvideo

import app.settings.PreferenceStore

class AbTestDataSourceImpl(
    private val abTestPreferenceStorage: PreferenceStore,
) : AbTestDataSource {
    override suspend fun setInterstitialAdConfig(value: Int) = abTestPreferenceStorage.setCacheKey(value)

    /**
     * `?: -1` turns a null (never stored) value into -1, so callers always get an Int, e.g. a
     * fresh install returns -1.
     */
    override suspend fun getInterstitialAdConfig() = abTestPreferenceStorage.getCacheKey() ?: -1

    override suspend fun setKbAdLaunch(value: Int) = abTestPreferenceStorage.setIntervalKey(value)

    override suspend fun getKbAdLaunch() = abTestPreferenceStorage.getIntervalKey() ?: -1

    override suspend fun setFirstInterstitialValueEnabled(value: Int) = abTestPreferenceStorage.setFlagKey(value)

    override suspend fun getFirstInterstitialValueEnabled() = abTestPreferenceStorage.getFlagKey() ?: -1

    override suspend fun setAppRevampCustomKeyboard(value: Int) = abTestPreferenceStorage.setRevampCustomKeyboard(value)

    override suspend fun getAppRevampCustomKeyboard() = abTestPreferenceStorage.getRevampCustomKeyboard() ?: -1

    override suspend fun setOnboardingProd(value: Int) = abTestPreferenceStorage.setOptionPageVisible(value)

    /**
     * Reads the same entry that setOnboardingProd writes.
     */
    override suspend fun getAllAbTests() = abTestPreferenceStorage.getOptionPageVisible() ?: -1
}
