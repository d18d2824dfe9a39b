/*
 * Persists one pending pin per widget size in a private SharedPreferences file. Each pin is stored
 * under two size-prefixed keys: the XWidget id as a string, and the existing app widget IDs as a
 * string set. Writes and removals commit synchronously, and reads rebuild a pin only when its id
 * key is present.
 */
package app.widget.data

import android.content.Context
import androidx.core.content.edit
import app.locale.ResourceProvider
import widget.WidgetSize

internal class PendingPinStoreImpl(
    resourceProvider: ResourceProvider,
) : PendingPinStore {

    /**
     * Opened once per instance from the application context; every size shares this file and is
     * kept apart only by its key prefix.
     */
    private val preferences = resourceProvider.getApplicationContext()
        .getSharedPreferences("xappwidget_pending_pin", Context.MODE_PRIVATE)

    override fun savePendingPin(size: WidgetSize, pendingPin: XAppWidgetPendingPin) {
        // commit = true writes to disk before returning instead of in the background.
        preferences.edit(commit = true) {
            putString(widgetIdKey(size), pendingPin.xwidgetId)
            putStringSet(existingIdsKey(size), pendingPin.existingAppWidgetIds.map { it.toString() }.toSet())
        }
    }

    override fun getPendingPin(size: WidgetSize): XAppWidgetPendingPin? {
        // A missing id means no pin, even if an ID set remains under the other key.
        val widgetId = preferences.getString(widgetIdKey(size), null) ?: return null
        // A missing set gives an empty set, and entries that don't parse as Int are dropped.
        val ids = (preferences.getStringSet(existingIdsKey(size), null) ?: emptySet())
            .mapNotNull { it.toIntOrNull() }
            .toSet()

        return XAppWidgetPendingPin(
            xwidgetId = widgetId,
            existingAppWidgetIds = ids,
        )
    }

    override fun clearPendingPin(size: WidgetSize) {
        preferences.edit(commit = true) {
            remove(widgetIdKey(size))
            remove(existingIdsKey(size))
        }
    }

    companion object {

        /**
         * For a size whose name is SMALL, this gives SMALL_existing_appwidget_ids.
         */
        fun existingIdsKey(size: WidgetSize): String = "${size.name}_existing_appwidget_ids"

        fun widgetIdKey(size: WidgetSize): String = "${size.name}_xwidget_id"
    }
}
