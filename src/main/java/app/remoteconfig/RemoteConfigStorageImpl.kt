/*
 * Wraps the Firebase Remote Config singleton. Construction applies settings, loads defaults from
 * an XML resource, and launches a first fetch-and-activate on the given scope. Each read first
 * calls tryFetchRemoteConfig, which fetches under a mutex on the IO dispatcher and sets the shared
 * fetched flag on success. The value is then read with a Firebase getter picked by the runtime
 * type of the default.
 */
package app.remoteconfig

import app.format.DataFormat
import logging.AppLogger
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.HashMap

class RemoteConfigStorageImpl constructor(scope: CoroutineScope = MainScope()) :
    RemoteConfigStorage {

    /**
     * Set only after a successful fetch; while false, every read retries the fetch.
     */
    internal var fetched = false
    private val _isInitialized = MutableStateFlow(false)
    private val isInitializedFlow = _isInitialized.asStateFlow()

    /**
     * Lets only one fetchAndActivate run at a time.
     */
    internal val mutex = Mutex()
    internal val firebaseConfig = FirebaseRemoteConfig.getInstance()

    init {
        firebaseConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().build()
        )

        // Collects entries of the form entry containing key and value elements; both are stored as
        // their XML text.
        val defaults: MutableMap<String, Any> = HashMap()
        try {
            val resources = FirebaseApp.getInstance().applicationContext.resources
            if (resources != null) {
                val xml = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType

                var key: String? = null
                var value: Any? = null
                var currentTag: String? = null

                // Loop over the xml and populate the map accordingly
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // An entry is kept only if both a key and a value were seen; both are then
                        // reset so nothing carries into the next entry.
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            }
                            key = null
                            value = null
                        }
                        // Clearing the tag at every end tag keeps whitespace between elements from
                        // being taken as a key or value.
                        currentTag = null
                    } else if (eventType == XmlPullParser.TEXT) {
                        if (currentTag != null) {
                            when (currentTag) {
                                "key" -> key = xml.text
                                "value" -> value = xml.text
                            }
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e1: XmlPullParserException) {

        } catch (e1: IOException) {

        }

        // Parse errors are swallowed above, so any entries read before the error are still set as
        // defaults.
        firebaseConfig.setDefaultsAsync(defaults)

        AppLogger.tag("FirebaseRemoteConfig")
        AppLogger.d("start fetch remote config")


        // The flag turns true once this first attempt ends, even if the fetch failed.
        scope.launch {
            tryFetchRemoteConfig()
            _isInitialized.value = true
        }

    }


    /**
     * Returns null only when the fetch fails; otherwise reads the value the same way get does.
     */
    override suspend fun <T : Int?> getIfFetched(key: String, defaultValue: T): T? {
        val fetchResult = tryFetchRemoteConfig()
        if (fetchResult.isFailure) {
            return null
        }
        return getTypedValue(defaultValue, key)
    }

    override suspend fun <T> get(key: String, defaultValue: T): T {
        tryFetchRemoteConfig()
        return getTypedValue(defaultValue, key)
    }

    /**
     * The default only picks the getter by its runtime type, and the value itself comes from
     * Firebase: get("x", 5) returns getLong("x").toInt(). A null default, or one of any other
     * type, throws.
     */
    private fun <T> getTypedValue(defaultValue: T, key: String): T {
        val config = firebaseConfig
        return when (defaultValue) {
            is Int -> config.getLong(key).toInt() as T
            is Long -> config.getLong(key) as T
            is Double -> {
                config.getDouble(key) as T
            }
            is String -> {
                config.getString(key) as T
            }
            is Boolean -> {
                config.getBoolean(key) as T
            }
            else -> throw UnsupportedOperationException("Cannot put such type value ${DataFormat.dataFormat}")
        }

    }


    private suspend fun tryFetchRemoteConfig(): Result<Boolean> {
        if (fetched) return Result.success(true)

        return withContext(Dispatchers.IO) {
            // Serialize fetches so concurrent callers don't fetch in parallel
            mutex.withLock {
                // Tasks.await blocks the IO thread until the task ends. An exception is captured
                // in the Result and leaves fetched false.
                runCatching { Tasks.await(firebaseConfig.fetchAndActivate()) }
                    .onSuccess { fetched = true }
            }
        }

    }


    override fun getAll(): LinkedHashMap<String, *> {
        val result = LinkedHashMap<String, Any>()
        for ((key, value) in firebaseConfig.all) {
            // Each value is converted to its string form, so typed values are not kept here.
            result[key] = value.asString()
        }
        return result
    }

    override fun isInitialized(): StateFlow<Boolean> = isInitializedFlow


    companion object {

    }

}
