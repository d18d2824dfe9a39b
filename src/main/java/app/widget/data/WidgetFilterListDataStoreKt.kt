/*
 * Declares the one DataStore of TypeList kept in widget_filter_list.proto, with
 * WidgetFilterListSerializer converting its bytes.
 */
package app.widget.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.init.TypeList

val Context.widgetFilterListDataStore: DataStore<TypeList> by dataStore(
    fileName = "widget_filter_list.proto",
    serializer = WidgetFilterListSerializer
)
