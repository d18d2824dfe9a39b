/*
 * Fetches and activates Firebase Remote Config while holding the storage's mutex, so concurrent
 * calls run one after another, and stops waiting after five seconds. Success sets storage.fetched,
 * an error comes back as a failed Result, and a timeout leaves fetched unchanged.
 */
package app.remoteconfig

import logging.AppLogger
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.milliseconds

class RemoteConfigFetchJob(private val storage: RemoteConfigStorageImpl) {

    suspend operator fun invoke(): Result<Boolean> = storage.mutex.withLock {
        AppLogger.withTag(TAG).d("fetch remote config")
        val result = withTimeoutOrNull(5000.milliseconds) {
            runCatching {
                storage.firebaseConfig.fetchAndActivate().await()
            }.apply {
                if (isSuccess) storage.fetched = true
            }
        }
        AppLogger.withTag(TAG).d("fetch remote config: success=${result?.isSuccess ?: "Timeout"}")
        // A timeout becomes Result.success(false), which is the same value fetchAndActivate gives
        // when it activates nothing new.
        result ?: Result.success(false)
    }

    private companion object {
        const val TAG = "FirebaseRemoteConfig"
    }
}
