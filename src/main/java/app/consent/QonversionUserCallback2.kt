package app.consent

import app.dao.ContentDao
import app.runnables.StringUpdateTask
import com.applovin.sdk.AppLovinSdk
import com.qonversion.android.sdk.dto.QUser
import com.qonversion.android.sdk.dto.QonversionError
import com.qonversion.android.sdk.listeners.QonversionUserCallback
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import gf.f_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import r70.a_2

internal class QonversionUserCallback2(
    private val activity: MainActivity,
    private val presenter: ContentDao,
) : QonversionUserCallback {
    /**
     * On failure the value from getPurchases still becomes the Amplitude user id, unless it is
     * empty.
     */
    override fun onError(error: QonversionError) {
        a_2.a.k("AnalyticInit")
        a_2.a.a(" Qonversion User Info error: ${error.description}")

        // Store reads run on Dispatchers.IO, and lifecycleScope cancels them if the activity is
        // destroyed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val tag = presenter.getPurchases()

            if (tag.isNotEmpty()) {
                MainActivity.setAmplitudeUserId(activity, tag)
            }
        }
    }

    override fun onSuccess(user: QUser) {
        a_2.a.k("AnalyticInit")
        a_2.a.a(" Qonversion User Info id: ${user.qonversionId}")

        // Every service below gets the same qonversionId, so they share one user id.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val userId = user.qonversionId
            presenter.findTask(userId)

            // Hands the user id to the crash reporter on its own worker
            val core = f_2.a().a
            core.o.a.a(StringUpdateTask(1, core, user.qonversionId))

            AppLovinSdk.getInstance(activity).settings.userIdentifier = user.qonversionId

            MainActivity.setAmplitudeUserId(activity, user.qonversionId)
        }
    }
}
