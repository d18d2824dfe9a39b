/*
 * Declares a storage contract used around sessions: string values read, written and removed by
 * StorageKey, stored events read back, remote config loaded, and a network Request built from
 * plugin config, storage and supporting objects.
 */
package app.amplitude.core

import app.amplitude.events.BaseEvent
import app.analytics.plugin.PluginConfig
import app.network.Request
import app.storage.Storage
import d50.k1_2
import i50.d_2
import java.io.IOException
import org.json.JSONException

interface SessionStore {
    suspend fun readValue(): Any?
    @Throws(JSONException::class)
    suspend fun readEvent(event: BaseEvent): Any?
    fun setValue(key: StorageKey, value: String): Unit?
    fun getValue(key: StorageKey): String?
    fun removeValue(key: StorageKey): Unit?
    fun getEvents(): List<Any>
    fun createRequest(config: PluginConfig, storage: Storage, logger: d_2, supervisorJob: k1_2): Request
    @Throws(IOException::class)
    suspend fun loadConfig(input: Any): String?

    enum class StorageKey(val rawVal: String) {
        // rawVal holds the snake_case name of each key; Events is the only constant not written in
        // upper case.
        LAST_EVENT_ID("last_event_id"),
        PREVIOUS_SESSION_ID("previous_session_id"),
        LAST_EVENT_TIME("last_event_time"),
        OPT_OUT("opt_out"),
        Events("events"),
        APP_VERSION("app_version"),
        APP_BUILD("app_build"),
        REMOTE_CONFIG("remote_config"),
        REMOTE_CONFIG_TIMESTAMP("remote_config_timestamp")
    }
}
