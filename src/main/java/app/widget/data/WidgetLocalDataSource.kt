/*
 * Declares the lookup of one widget type's local data as a single Serializable value.
 */
package app.widget.data

import widget.WidgetType
import java.io.Serializable

internal interface WidgetLocalDataSource {

    suspend fun get(type: WidgetType): Serializable?

}
