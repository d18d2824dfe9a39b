/*
 * Resolves one of three unrelated jobs through a single function object, picked by the index given
 * at construction. Index 0 returns the key of a map entry, and index 1 fills a Koin module with
 * the widget screen's view models, data sources, repositories and remote-view providers. Any other
 * index counts the rows of the symbols table over an SQLite connection. Each call casts its
 * argument to the type its branch expects, so the caller must pair the index with the matching
 * argument.
 */
package theme.setup.icons

import androidx.sqlite.SQLiteConnection
import app.resources.AnalogClockRemoteViewsProvider
import app.resources.DigitalClockRemoteViewsProvider
import app.widget.RemoteViewsProvider
import app.widget.RemoteViewsRouter
import app.widget.WeatherRemoteViewsProvider
import app.resources.WidgetPreviewRenderer
import app.resources.CanvasDrawer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.WidgetsRefineViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.WidgetFilterViewModel
import android.os.Bundle
import app.di2.AppComponents
import app.util2.AppModulesFunction
import app.widget.contract.WidgetRepository
import app.widget.data.PendingPinStore
import app.widget.data.PendingPinStoreImpl
import app.widget.data.WidgetFilterRepositoryImpl
import app.widget.data.WidgetFilterSettingsDataSource
import app.widget.data.WidgetFilterSettingsDataSourceImpl
import app.widget.data.WidgetLocalDataSource
import app.widget.data.XWidgetFilterDataSource
import app.widget.data.XWidgetLocalDataSourceImpl
import app.widget.db.WidgetStore
import app.widget.mapper.WidgetEntityMapper
import app.widgets.data.WidgetRepositoryImpl
import app.widgets.data.XAppWidgetBinder
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import app.widget.preview.WidgetPreviewViewModel
import app.installresult.WidgetInstallResultViewModel
import widget.WidgetFilter

/**
 * The index fixes the branch for every call and is the only state, so one instance can be reused
 * for repeated calls of the same kind.
 */
class DependencyDispatcher(
    private val index: Int

) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (index) {
            // Any argument that is not a Map.Entry throws ClassCastException here.
            0 -> return (p1 as Map.Entry<*, *>).key

            1 -> {
                val module = p1 as Module

                // Factory definitions build a new instance on each resolution, while single
                // definitions are built once per Koin container; every get() resolves its
                // parameter by type, so each of those types must be registered in some loaded
                // module.
                module.factory { WidgetsRefineViewModel(get(), get(), get(), get(), get(), get()) }
                module.factory { WidgetPreviewViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
                module.factory { WidgetInstallResultViewModel(get(), get(), get()) }
                // WidgetFilterFragment hands its arguments over; FILTER_TYPE names the filter.
                module.factory { params -> WidgetFilterViewModel(WidgetFilter.fromName(params.getOrNull<Bundle>()?.getString("FILTER_TYPE", ""))!!, get(), get(), get(), get(), get(), get()) }

                // The Json builder applies whatever AppModulesFunction(0) sets on it, and one
                // configured Json is shared by everything that asks for it.
                module.single { Json { AppModulesFunction(0).invoke(this) } }
                // The implementation is bound under the interface type, so consumers must request
                // WidgetLocalDataSource, not the implementation class.
                module.single<WidgetLocalDataSource> { XWidgetLocalDataSourceImpl(get(), get(), get()) }
                module.single { XAppWidgetBinder(get(), get()) }
                module.single<WidgetRepository> { WidgetRepositoryImpl(get(), get(), get()) }

                // All four providers share the RemoteViewsProvider type, so each needs its own
                // name; a plain get<RemoteViewsProvider>() could not tell them apart.
                module.factory<RemoteViewsProvider>(named("digitalClockRemoteViewsProvider")) {
                    DigitalClockRemoteViewsProvider(get(), get(), get())
                }
                module.factory<RemoteViewsProvider>(named("analogClockRemoteViewsProvider")) {
                    AnalogClockRemoteViewsProvider(get(), get(), get())
                }
                module.factory<RemoteViewsProvider>(named("weatherRemoteViewsProvider")) {
                    WeatherRemoteViewsProvider(get(), get(), get(), get())
                }
                module.factory<RemoteViewsProvider>(named("xPanelRemoteViewsProvider")) {
                    WidgetPreviewRenderer(get(), get(), get(), get())
                }

                // The router is a single, but the providers are factories, so it receives fresh
                // providers once at creation and keeps them; the named arguments follow the order
                // digital, analog, weather, xPanel.
                module.single {
                    RemoteViewsRouter(
                        get(named("digitalClockRemoteViewsProvider")), get(named("analogClockRemoteViewsProvider")),
                        get(named("weatherRemoteViewsProvider")), get(named("xPanelRemoteViewsProvider")),
                    )
                }
                module.factory { CanvasDrawer(get()) }
                module.single<XWidgetFilterDataSource> { WidgetFilterRepositoryImpl(get()) }
                module.single<WidgetFilterSettingsDataSource> { WidgetFilterSettingsDataSourceImpl(get()) }
                module.single<PendingPinStore> { PendingPinStoreImpl(get()) }
                module.single { WidgetEntityMapper(get()) }
                // WidgetStore is not constructed here but taken from AppComponents, so
                // AppComponents must itself be resolvable.
                module.single<WidgetStore> { get<AppComponents>().appLifecycleObserver }

                return Unit
            }

            else -> {
                // Reached for every index other than 0 and 1.
                val cursorMoveResult = (p1 as SQLiteConnection).prepare(
                    "SELECT count(*) FROM symbols"
                )

                var retVal = 0

                try {
                    // count(*) yields one row, so step() normally returns true; toInt keeps only
                    // the low 32 bits of the count.
                    retVal = if (cursorMoveResult.step()) {
                        cursorMoveResult
                            .getLong(0).toInt()
                    } else {
                        0
                    }
                } finally {
                    // The statement is closed even when step or getLong throws; the exception then
                    // propagates instead of a count being returned.
                    cursorMoveResult.close()
                }

                return retVal
            }
        }
    }
}
