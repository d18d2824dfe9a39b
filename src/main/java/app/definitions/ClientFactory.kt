/*
 * Kind 1 builds an OkHttpClient with 30-second read, connect and write timeouts; every other kind
 * returns the process-wide ApplicationStore, creating it from the Koin scope's Android application
 * on first use.
 */
package app.definitions

import appstore.ApplicationStore
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

class ClientFactory(private val kind: Int) : (Any?, Any?) -> Any? {
	override fun invoke(receiver: Any?, argument: Any?): Any? {
		when (kind) {
			1 -> {
				val builder = OkHttpClient.Builder()
				val unit = TimeUnit.SECONDS
				builder.readTimeout(30L, unit)
				builder.connectTimeout(30L, unit)
				builder.writeTimeout(30L, unit)
				return builder.build()
			}
			else -> {
				val scope = receiver as Scope
				val application = scope.androidApplication()
				// Lazily created shared instance, double-checked under the companion's lock
				var store = ApplicationStore.instance
				// The unlocked check skips locking once the instance exists, and rereading inside
				// the lock stops two threads from each creating a store.
				if (store == null) {
					synchronized(ApplicationStore.Companion) {
						store = ApplicationStore.instance
						if (store == null) {
							store = ApplicationStore(application)
							ApplicationStore.instance = store
						}
					}
				}
				return store
			}
		}
	}
}
