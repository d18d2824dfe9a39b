package app.consent

import app.dao.ContentDao
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey
import r70.a_2

/**
 * Stores the id locally and as a Qonversion user property before the a_2 calls.
 */
internal suspend fun setFirebaseInstanceId(repository: ContentDao, instanceId: String) {
    repository.updateLanguage(instanceId)
    Qonversion.sharedInstance.setUserProperty(QUserPropertyKey.FirebaseAppInstanceId, instanceId)
    a_2.a.k("FirebaseAppInstanceId")
    a_2.a.a(instanceId)
}
