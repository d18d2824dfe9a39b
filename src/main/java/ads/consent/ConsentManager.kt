package ads.consent

import android.app.Application
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * Holds the user's consent information from the User Messaging Platform.
 */
class ConsentManager(application: Application) {

    /**
     * The consent information instance from the User Messaging Platform.
     */
    val consentInfo: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(application)

    /** Singleton instance of the ConsentManager. */
    companion object {
        // Volatile makes a write to instance visible to other threads at once.
        @Volatile
        private var instance: ConsentManager? = null
    }

    /** Flag indicating whether the consent manager has been initialized. */
    var initialized = false
        /**
         * Starts false; only this class can change it.
         */
        private set
}
