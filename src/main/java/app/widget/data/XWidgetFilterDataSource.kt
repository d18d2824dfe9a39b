/*
 * Exposes the filter flow plus suspending prepare, clear and per-type update operations.
 */
package app.widget.data

import app.serializers.FilterValues

interface XWidgetFilterDataSource {

    fun get(): WidgetFilterFlow

    suspend fun prepare(): Unit

    suspend fun clear(): Unit

    suspend fun updateType(filter: FilterValues): Unit
}
