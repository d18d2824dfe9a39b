package appstore

import android.app.Application

/**
 * The one store of the application object, created on first lookup (ClientFactory) and shared.
 */
class ApplicationStore(val application: Application) {

    companion object {
        @Volatile
        var instance: ApplicationStore? = null
    }
}
