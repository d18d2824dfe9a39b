/*
 * Adapts AppInfoRepository to StepRepository, mostly by passing each suspend call straight to the
 * repository. Its own logic is small: the purchase flag is read once at construction, version info
 * is rebuilt as FontAppInfo, and the version token is saved only when app info is available.
 */
package app.info

import app.state.StepRepository
import appinfo.repository.AppInfoRepository
import app.fonts.version.FontAppInfoDto
import model.FontAppInfo

class AppInfoInteractorImpl(
  private val appInfoRepository: AppInfoRepository
) : StepRepository {

  /**
   * Evaluated once when the object is created, so isPurchased returns this stored value and does
   * not ask the repository again.
   */
  val purchased = appInfoRepository.isSecondFlagSet()

  override suspend fun setLastUpdated(lastUpdate: Long) =
    appInfoRepository.setLastUpdated(lastUpdate)

  override suspend fun refreshAppInfo(): Any? =
    appInfoRepository.refreshAppInfo()

  override fun isPurchased(): Boolean = purchased

  override suspend fun setPremium(premium: Boolean) =
    appInfoRepository.setPremium(premium)

  override suspend fun deleteUserInfo() =
    appInfoRepository.deleteUserInfo()

  override suspend fun saveUserInfo() =
    appInfoRepository.saveUserInfo()

  override suspend fun loadConfig() =
    appInfoRepository.loadConfig()

  override suspend fun saveTutorialStep() =
    appInfoRepository.saveTutorialStep()

  override suspend fun saveProgress() =
    appInfoRepository.saveProgress()

  override suspend fun saveSubscription() =
    appInfoRepository.saveSubscription()

  override suspend fun getCurrentInfo(): FontAppInfo {
    // When device info is null, a DTO with version code -1 is used instead, so a FontAppInfo is
    // always returned; only the first component is read.
    val (versionCode) = appInfoRepository.getDeviceInfo() ?: FontAppInfoDto(-1L)
    return FontAppInfo(versionCode = versionCode)
  }

  override suspend fun getLastInfo(): FontAppInfo {
    val (versionCode) = appInfoRepository.getLastUpdateTime()
    return FontAppInfo(versionCode = versionCode)
  }

  /**
   * Nothing is saved when app info is unavailable. The token keeps the text before the last dot,
   * so "2.85.2" gives "2.85".
   */
  override suspend fun saveVersionToken() {
    if (appInfoRepository.isAppInfoAvailable()) {
      // Token is derived from the app's version name.
      appInfoRepository.saveToken("2.85.2".substringBeforeLast(".", "2.85.2"))
    }
  }

  override suspend fun isOnboardingShown(): Boolean = appInfoRepository.isFirstLaunch()

  override suspend fun alwaysShowOnboarding(): Boolean = appInfoRepository.alwaysShowOnboarding()

  override suspend fun getTrackEventsAllowance(): Boolean? = appInfoRepository.getTrackEventsAllowance()
}
