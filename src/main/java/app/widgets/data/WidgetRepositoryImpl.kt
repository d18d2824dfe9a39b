/*
 * Keeps widgets in dbDataSource and reads them back. prepare() runs filterDataSource.prepare(),
 * may call dbDataSource.clear(), and then seeds dbDataSource from localDataSource when
 * loadFilterState() returns 0. Each of the other methods makes one dbDataSource or
 * filterDataSource call and casts its result, and getByType also sorts by ascending priority.
 */
package app.widgets.data

import logging.AppLogger
import app.serializers.ClockLabels
import app.serializers.WidgetModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.XWidgetDataDTO
import app.widget.contract.WidgetRepository
import app.widget.data.WidgetFilterStore
import app.widget.data.XWidgetFilterDataSource
import app.widget.data.WidgetLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import widget.WidgetType

internal class WidgetRepositoryImpl(
    private val localDataSource: WidgetLocalDataSource,
    private val dbDataSource: WidgetFilterStore,
    private val filterDataSource: XWidgetFilterDataSource
) : WidgetRepository {
    override suspend fun prepare() {
        filterDataSource.prepare();

        // A pending reset or a stored state of 6 or lower drops the stored widgets.
        val resetApplied = dbDataSource.resetFilterState() as Boolean;
        // resetFilterState() runs first, and when it returns true applyFilterState() is never
        // called. Otherwise the returned version decides: for example, 6 leads to clear() and 7
        // does not.
        val needsInit = if (resetApplied) {
            true
        } else {
            val stateVersion = dbDataSource.applyFilterState() as Int;
            stateVersion <= 6
        };

        if (needsInit) {
            dbDataSource.clear();
        }
        // An empty store is filled from the local data, one widget type at a time.
        if (dbDataSource.loadFilterState() == 0) {
            // Seeding follows WidgetType declaration order, with one localDataSource.get call and
            // one updateFilterState call per type.
            val values = WidgetType.entries.toTypedArray();
            var i = 0;
            while (i < values.size) {
                val widgets = localDataSource.get(values[i]);
                dbDataSource.updateFilterState(widgets as List<XWidgetDataDTO>);
                i++;
            }
        }
    }

    override suspend fun getByName(name: String): Flow<ClockLabels?> {
        // flowOf emits the single value looked up at call time, possibly null, and then completes,
        // so the flow does not follow later changes to the store.
        return flowOf(dbDataSource.findFilterByKey(name) as ClockLabels?);
    }

    override suspend fun queryWidgets(): List<ClockLabels?> {
        return dbDataSource.findFilterById() as List<ClockLabels?>;
    }

    override suspend fun getCountByFilters(types: List<WidgetType>, colors: List<String>, styles: List<String>): Int {
        AppLogger.log(
            "[Global Fonts][Widgets] getCountByFilters types=$types, colors=$colors, styles=$styles "
        );
        // Types are passed by their enum names, and the filters are logged before the call.
        return dbDataSource.saveFilters(types.map { it.name }, colors, styles) as Int;
    }

    override suspend fun countWidgets(): Int {
        return dbDataSource.deleteFilter() as Int;
    }

    override suspend fun getByType(widgetType: WidgetType): List<ClockLabels> {
        val widgets = dbDataSource.fetchFilterPreview(widgetType.name) as List<ClockLabels>;
        // Every element is cast to ClockLabels inside PriorityComparator. sortedWith is stable, so
        // priorities 3, 1, 3 come back as 1 and then both 3s in their stored order.
        val comparator = PriorityComparator<Any>();
        return widgets.sortedWith(comparator);
    }

    override suspend fun observeByName(name: String): WidgetModel? {
        return dbDataSource.findFilterByName(name);
    }

    override suspend fun searchWidgets() {
        return filterDataSource.clear();
    }

    companion object
}
