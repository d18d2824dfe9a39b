package app.billing.iab

import r70.a_2

/**
 * Security-related helper for in-app billing; sets its log tag on creation.
 */
internal class IabUtilSecurity {
    init {
        // Runs on every construction, so each new instance repeats this call.
        a_2.a.k("IABUtil/Security")
    }
}
