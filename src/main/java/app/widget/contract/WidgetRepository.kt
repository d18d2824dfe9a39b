package app.widget.contract

import app.serializers.ClockLabels
import app.serializers.WidgetModel
import kotlinx.coroutines.flow.Flow
import widget.WidgetType

/** The X widgets of the galleries (clock, weather, xpanel): seeded from the assets, read and counted. */
interface WidgetRepository {
    suspend fun prepare()

    suspend fun getByName(name: String): Flow<ClockLabels?>

    suspend fun queryWidgets(): List<ClockLabels?>

    suspend fun getCountByFilters(types: List<WidgetType>, colors: List<String>, styles: List<String>): Int

    suspend fun countWidgets(): Int

    suspend fun getByType(widgetType: WidgetType): List<ClockLabels>

    suspend fun observeByName(name: String): WidgetModel?

    suspend fun searchWidgets()
}
