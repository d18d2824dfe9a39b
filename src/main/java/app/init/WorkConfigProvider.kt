/*
 * Builds a WorkManager Configuration whose delegating worker factory hands worker creation to
 * AppWorkerFactory, making a new configuration and factory on every call.
 */
package app.init

import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import workers.AppWorkerFactory

class WorkConfigProvider : () -> Configuration {
    override operator fun invoke(): Configuration {
        return Configuration.Builder()
            .setWorkerFactory(DelegatingWorkerFactory().apply { addFactory(AppWorkerFactory()) })
            .build()
    }
}
