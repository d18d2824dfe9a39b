/*
 * Coordinates a Play licensing check. It lazily builds a LicenseChecker, stores each result in
 * memory and in ContentDao, and passes the result to registered listeners. release() reschedules a
 * LicenseTask, with a delay only after a RETRY status. When setCallback removes the last listener,
 * it cancels retries, unbinds the licensing service and quits the client's looper.
 */
package license

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Handler
import app.dao.ContentDao
import app.licensing.LicenseCallback
import app.licensing.LicenseController
import app.licensing.LicenseResultHandler
import app.runnables.LicenseTask
import com.google.android.vending.licensing.LicenseChecker
import com.google.android.vending.licensing.callback.StatusLicense
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.LicenseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("HardwareIds")
class LicenseCheckerHelper(
    context: Context,
    myLicenseCheckerCallback: LicenseResultHandler,
    private val storage: ContentDao,
) : LicenseController {

    val callback: LicenseResultHandler = myLicenseCheckerCallback

    /**
     * With no arguments, Handler binds to the looper of the thread that constructs this helper, so
     * retries run on that thread.
     */
    private val handler = Handler()
    /**
     * SupervisorJob stops one failed storage read or write from cancelling later launches in this
     * scope.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * release posts this same instance and setCallback removes it, which is why removeCallbacks
     * can cancel a pending retry.
     */
    private val retryRunnable = LicenseTask(this, 2)

    /**
     * Being a set, it keeps only one entry when the same listener is added twice, and the safe
     * call in onLicenseResult skips null entries.
     */
    private val listeners = mutableSetOf<LicenseCallback?>()

    /**
     * Volatile because IO coroutines and onLicenseResult write it while release may read it on
     * another thread; it holds a StatusLicense's string form.
     */
    @Volatile
    private var lastStatus: String? = null

    // Salt for the license response obfuscator
    val obfuscationKey: ByteArray = byteArrayOf(
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    )

    init {
        callback.listener = this
        // The stored status loads asynchronously, so a release() that runs before the load
        // finishes sees null and treats the status as UNDEFINED.
        coroutineScope.launch {
            lastStatus = storage.getLicenseCheck()
        }
    }

    /**
     * The LicenseChecker is built on the first access to value, then reused; setCallback also
     * forces its creation if nothing touched it earlier.
     */
    val serviceClient: Lazy<LicenseChecker> =
        lazy(LicenseClientFactory(context = context, helper = this))

    override fun initialize(context: Application) {
        try {
            // Any exception is logged at debug level and swallowed, so callers never see a
            // failure.
            serviceClient.value.followLastLicensingUrl(context)
        } catch (ex : Exception) {
            Timber.d("[Global Fonts]Error for open activity %s", ex.stackTrace)
        }
    }

    /**
     * Updates the status first, persists it without waiting, then notifies listeners synchronously
     * on the calling thread.
     */
    override fun onLicenseResult(statusLicense: StatusLicense) {
        val status = statusLicense.toString()
        lastStatus = status
        coroutineScope.launch {
            storage.saveLicenseCheck(status)
        }
        listeners.forEach {
            it?.onLicenseResult(statusLicense)
        }
    }

    override fun release() {
        // Maps the string back by comparing toString against each entry, so null or an unknown
        // string becomes UNDEFINED; for example, a stored RETRY gives a 60 000 ms delay, and
        // anything else posts immediately.
        val status = lastStatus?.let { strStatus -> StatusLicense.entries.find { it.toString() == strStatus } }
            ?: StatusLicense.UNDEFINED

        if (status == StatusLicense.RETRY) {
            handler.postDelayed(retryRunnable, Companion.RETRY_DELAY_MS)
        } else {
            handler.post(retryRunnable)
        }
    }

    override fun bindView(listener: LicenseActivity.LicenseView?) {
        listeners.add(listener)
    }

    override fun setCallback(listener: LicenseCallback?) {
        // The teardown below runs only once no listeners remain.
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            // Cancels a pending retry so it cannot fire after the client is torn down.
            handler.removeCallbacks(retryRunnable)
            val client = serviceClient.value
            synchronized(client) {
                if (client.service != null) {
                    try {
                        client.context.unbindService(client)
                    } catch (ex: IllegalArgumentException) {
                        // Service was already unbound
                    }
                    // Cleared so a later check does not treat the service as still bound.
                    client.service = null
                }
                // Runs whether or not a service was bound, so the client's looper stops processing
                // messages either way.
                client.handler.looper.quit()
            }
        }
    }

    companion object {
        private const val RETRY_DELAY_MS = 60_000L
    }
}
