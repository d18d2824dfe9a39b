/*
 * Declares the one callback through which a license check reports its StatusLicense result.
 */
package app.licensing

import com.google.android.vending.licensing.callback.StatusLicense

interface LicenseCallback {

    fun onLicenseResult(license: StatusLicense)
}
