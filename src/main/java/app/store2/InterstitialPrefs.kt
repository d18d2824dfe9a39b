/*
 * Stores ad state in the private "AdSHaredName" preferences file: one nullable string, and a map
 * from AdPlacementEvent to counts saved as Gson JSON. The map is written whole and read back
 * whole, with no merging.
 */
package app.store2

import ads.events.AdPlacementEvent
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.keywords.api.KeywordPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class InterstitialPrefs(
    context: Context,
    private val gson: Gson
) : KeywordPreferences {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("AdSHaredName", Context.MODE_PRIVATE)

    override fun setSelectedLanguage(language: String?) {
        // The core-ktx edit block applies the change, so the write is asynchronous.
        prefs.edit {
            putString("FIRST_INTERSTITIAL_VALUE", language)
        }
    }

    override fun getSelectedLanguage(): String? {
        return prefs.getString("FIRST_INTERSTITIAL_VALUE", null)
    }

    override fun getKeywordCounts(): MutableMap<AdPlacementEvent, Int> {
        // With no stored value, Gson parses "" to null, and the elvis operator then returns an
        // empty map.
        val raw = prefs.getString("KEY_INTERSTITIAL_SHOW_COUNTS", "")
        // The TypeToken keeps the generic key and value types, so Gson can rebuild
        // AdPlacementEvent keys.
        val type = object : TypeToken<Map<AdPlacementEvent, Int>>() {}.type
        return gson.fromJson(raw, type) ?: mutableMapOf()
    }

    override fun restoreState(value: LinkedHashMap<AdPlacementEvent, Int>) {
        val json = gson.toJson(value)
        prefs.edit {
            putString("KEY_INTERSTITIAL_SHOW_COUNTS", json)
        }
    }
}
