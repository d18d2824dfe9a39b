package domain.abtest

import app.ads3.RenderMode
import app.ads3.ToggleState
import app.dao.ContentDao
import app.repository.LocalizationRepository
import app.service.state.ServiceStateHandler
import appinfo.repository.AppInfoRepository

/**
 * A/B test lookups; some variants depend on the installed app version.
 */
class ABTestInteractorImpl(
    private val appPreferenceStorage: ContentDao,
    private val abTestRepository: ServiceStateHandler,
    private val appInfoRepository: AppInfoRepository,
) : LocalizationRepository {

    companion object {
        private const val FLAG_NAME_V_1_73 = "2.73"
    }

    override suspend fun fetchRequest() = abTestRepository.resolveMode()

    override suspend fun fetchContent() = abTestRepository.resolveStatus()

    override suspend fun fetchDetail() = abTestRepository.onServiceEvent()

    /**
     * Versions below the threshold always get WEB without asking the test state.
     */
    override suspend fun save(): RenderMode {
        val appVersion: String = appInfoRepository.fetchAppConfig()
        // Strings compare character by character: "2.5" < "2.73" gives WEB, while "2.8" is not
        // less and goes to the test state.
        if( appVersion < FLAG_NAME_V_1_73) {
            return RenderMode.WEB
        }else{
            return abTestRepository.findStateByKey()
        }
    }

    override suspend fun delete(): ToggleState {
        val appVersion: String = appInfoRepository.fetchAppConfig()
        // substringBeforeLast drops the final segment, so "2.85.2" becomes "2.85" and only the
        // exact version "2.85" qualifies.
        val fv2_73 = "2.85.2".substringBeforeLast(".")
        // Only the matching app version takes part in this test.
        if( appVersion != fv2_73) {
            return ToggleState.DISABLED
        }else{
            return abTestRepository.getFirstInterstitialValueEnabledVariant()
        }
    }
}
