/*
 * Supplies the list of super-event names. loadTexts reads a JSON array from remote config, or from
 * the cached copy when the remote string is empty. getTexts serves the parsed list, falling back
 * to Analytics.EVENT_NAMES.
 */
package app.amplitude

import analytics4.Analytics
import app.dao.ContentDao
import app.rewardedvideo.RemoteConfigDataSource
import app.loader.TextSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ui.focus.wrapSyncError

internal class AmplitudeConfigRepositoryImpl(
    private val remoteConfigDataSource: RemoteConfigDataSource,
    private val appPreferenceStorage: ContentDao,
    @JvmField val gson: Gson
) : TextSource {

    private var superEvents: List<String>? = Analytics.EVENT_NAMES

    /**
     * A parse that yields null or an empty list still falls through to the defaults here.
     */
    override fun getTexts(): List<String> {
        return superEvents.takeIf { !it.isNullOrEmpty() }
            ?: Analytics.EVENT_NAMES
    }

    override suspend fun loadTexts() {
        val remoteSuperEventsJson = remoteConfigDataSource.getAmplitudeSuperEvents()
        if (remoteSuperEventsJson.isEmpty()) {
            val supEventsFromCache = appPreferenceStorage.getAmplitudeSuperEvents()
            superEvents = parseSuperEvents(supEventsFromCache)
        } else {
            // The remote JSON is cached before it is parsed, so even text that later fails to
            // parse replaces the stored copy.
            appPreferenceStorage.updateAmplitudeSuperEvent(remoteSuperEventsJson)
            superEvents = parseSuperEvents(remoteSuperEventsJson)
        }
    }

    private fun parseSuperEvents(superEventsJson: String): List<String> {
        return wrapSyncError("Cannot parse super events json: $superEventsJson", Analytics.EVENT_NAMES) {
            gson.fromJson(superEventsJson, SuperEventsListType().type)
        }
    }

    /**
     * This subclass keeps List<String> available at runtime for Gson, which erasure would
     * otherwise drop from the target type.
     */
    class SuperEventsListType: TypeToken<List<String>>()
}
