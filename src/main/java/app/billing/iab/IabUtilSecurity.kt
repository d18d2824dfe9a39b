package app.billing.iab

import timber.log.Timber

/**
 * Security-related helper for in-app billing; sets its log tag on creation.
 */
internal class IabUtilSecurity {
    init {
        // Runs on every construction, so each new instance repeats this call.
        Timber.tag("IABUtil/Security")
    }
}
