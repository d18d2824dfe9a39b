/*
 * Records the Firebase app instance id in two places: first in local storage through the DAO, then
 * as a Qonversion user property. It then logs the id under its own tag.
 */
package app.consent

import timber.log.Timber
import app.dao.ContentDao
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey

internal suspend fun setFirebaseInstanceId(repository: ContentDao, instanceId: String) {
    repository.saveInstanceAppId(instanceId)
    Qonversion.shared.setUserProperty(QUserPropertyKey.FirebaseAppInstanceId, instanceId)
    Timber.tag("FirebaseAppInstanceId")
    Timber.d(instanceId)
}
