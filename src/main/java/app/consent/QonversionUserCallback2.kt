/*
 * Receives the result of the Qonversion user lookup and passes a user id on to other SDKs. On
 * success, the Qonversion id is stored locally and set on Crashlytics, AppLovin and Amplitude. On
 * error, only a previously stored local id is sent, and only to Amplitude. Both paths run in an IO
 * coroutine tied to the activity's lifecycleScope, so the work is cancelled if the activity is
 * destroyed.
 */
package app.consent

import app.dao.ContentDao
import com.applovin.sdk.AppLovinSdk
import com.qonversion.android.sdk.dto.QUser
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.listeners.QonversionUserCallback
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import timber.log.Timber

internal class QonversionUserCallback2(
    private val activity: MainActivity,
    private val presenter: ContentDao,
) : QonversionUserCallback {
    override fun onError(error: QonversionError) {
        Timber.tag("AnalyticInit")
        Timber.d(" Qonversion User Info error: ${error.description}")

        activity.lifecycleScope.launch(Dispatchers.IO) {
            val tag = presenter.getLocalUserId()

            // An empty stored id is treated as having none, so Amplitude is left unchanged.
            if (tag.isNotEmpty()) {
                MainActivity.setAmplitudeUserId(activity, tag)
            }
        }
    }

    override fun onSuccess(user: QUser) {
        Timber.tag("AnalyticInit")
        Timber.d(" Qonversion User Info id: ${user.qonversionId}")

        activity.lifecycleScope.launch(Dispatchers.IO) {
            val userId = user.qonversionId
            presenter.saveLocalUserId(userId)

            // Hands the user id to the crash reporter on its own worker
            FirebaseCrashlytics.getInstance().setUserId(user.qonversionId)

            AppLovinSdk.getInstance(activity).settings.userIdentifier = user.qonversionId

            MainActivity.setAmplitudeUserId(activity, user.qonversionId)
        }
    }
}
