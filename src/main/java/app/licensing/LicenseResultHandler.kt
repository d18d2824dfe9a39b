/*
 * Adapts LicenseCheckerCallback to a LicenseCheckerHelper listener by turning integer response
 * codes into StatusLicense values. All three overridden entry points pass their code to
 * handleResponse. Its when-table picks the status, and notifyListener forwards that status only
 * when a listener is set. With no listener, every result is silently dropped.
 */
package app.licensing

import com.google.android.vending.licensing.LicenseCheckerCallback
import com.google.android.vending.licensing.callback.StatusLicense
import license.LicenseCheckerHelper

class LicenseResultHandler : LicenseCheckerCallback {

    /**
     * Receives each mapped status. While this is null, notifyListener does nothing.
     */
    var listener: LicenseCheckerHelper? = null

    /**
     * a, b and c share one mapping, so the status depends only on the response code, not on which
     * method fired.
     */
    override fun a(response: Int) = handleResponse(response)

    override fun b(response: Int) = handleResponse(response)

    override fun c(response: Int) = handleResponse(response)

    // Maps license checker response codes to a license status
    fun handleResponse(response: Int) {
        // Several codes share a status: 2 and 256 give SIGNED, 4 and 257 give UNDEFINED, and only
        // 291 gives RETRY. Any unlisted code, such as 0, reaches else and gives UNSIGNED.
        when (response) {
            2 -> notifyListener(
                StatusLicense.SIGNED
            )
            3 -> notifyListener(
                StatusLicense.UNSIGNED
            )
            4 -> notifyListener(
                StatusLicense.UNDEFINED
            )
            291 -> notifyListener(
                StatusLicense.RETRY
            )
            561 -> notifyListener(
                StatusLicense.UNSIGNED
            )
            256 -> notifyListener(
                StatusLicense.SIGNED
            )
            257 -> notifyListener(
                StatusLicense.UNDEFINED
            )
            258 -> notifyListener(
                StatusLicense.UNSIGNED
            )
            259 -> notifyListener(
                StatusLicense.UNSIGNED
            )
            else -> notifyListener(
                StatusLicense.UNSIGNED
            )
        }
    }

    fun notifyListener(license: StatusLicense) {
        listener?.onLicenseResult(license)
    }
}
