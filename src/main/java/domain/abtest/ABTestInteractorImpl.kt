/*
 * Answers A/B test queries by delegating to the state handler. save and delete first read the app
 * version from fetchAppConfig and gate their result on it. save returns WEB below "2.73" by a
 * numeric comparison of each segment, and otherwise returns the handler's state. delete returns
 * DISABLED unless the version equals "2.85" exactly.
 */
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

    override suspend fun save(): RenderMode {
        val appVersion: String = appInfoRepository.fetchAppConfig()
        // Segments compare as numbers: "2.5" < "2.73" gives WEB, while "2.80" is not
        // less and goes to the test state.
        if( compareVersions(appVersion, FLAG_NAME_V_1_73) < 0) {
            return RenderMode.WEB
        }else{
            return abTestRepository.findStateByKey()
        }
    }

    private fun compareVersions(a: String, b: String): Int {
        // Each segment keeps only its leading digits, and an empty or non-numeric segment counts
        // as 0, so "2.73-beta" reads as [2, 73].
        val x = a.split(".").map { it.takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }
        val y = b.split(".").map { it.takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }
        // Missing trailing segments count as 0, so "2.73" and "2.73.0" compare equal.
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (d != 0) return d
        }
        return 0
    }

    override suspend fun delete(): ToggleState {
        val appVersion: String = appInfoRepository.fetchAppConfig()
        // substringBeforeLast drops the last segment, which gives "2.85". The check is exact
        // string equality, so "2.85.0" is disabled.
        val fv2_73 = "2.85.2".substringBeforeLast(".")
        // Only the matching app version takes part in this test.
        if( appVersion != fv2_73) {
            return ToggleState.DISABLED
        }else{
            return abTestRepository.getFirstInterstitialValueEnabledVariant()
        }
    }
}
