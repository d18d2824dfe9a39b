package theme.setup.icons

import androidx.sqlite.SQLiteConnection
import app.widget.AnalogClockRemoteViewsProvider
import app.widget.DigitalClockRemoteViewsProvider
import app.widget.RemoteViewsProvider
import app.widget.RemoteViewsUpdater
import app.widget.WeatherRemoteViewsProvider
import app.widget.XPanelRemoteViewsProvider
import app.resources.WidgetConfigurator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.RefineViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter.RefineFilterViewModel
import app.state.WidgetsPreferences
import app.widget.data.WidgetAppsRepository
import app.widget.data.WidgetImagesRepository
import app.widget.data.WidgetSettingsRepository
import app.widget.data.WidgetsRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import app.widgets.data.WeatherRepository
import w00.WidgetsLocalDataSource
import w00.WidgetsRemoteDataSource
import app.widget.preview.WidgetsInteractor
import app.installresult.WidgetEditorInteractor
import zx.Entry

/**
 * index selects the behaviour. 0 returns an Entry's key, 1 registers definitions into a Koin
 * Module, and any other value counts rows in symbols.
 */
class DependencyDispatcher(
    private val index: Int

) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> return (p1 as Entry).key

            1 -> {
                val module = p1 as Module

                // A factory builds a new instance on every resolve, while a single is shared for
                // the module's lifetime.
                module.factory { RefineViewModel() }
                module.factory { WidgetsInteractor() }
                module.factory { WidgetEditorInteractor() }
                module.factory { RefineFilterViewModel() }

                module.single { WidgetsPreferences() }
                module.single { WidgetsLocalDataSource() }
                module.single { WidgetsRemoteDataSource() }
                module.single { WidgetsRepository() }

                // All four providers bind the same RemoteViewsProvider type, so they can only be
                // resolved through these qualifiers.
                module.factory<RemoteViewsProvider>(named("digitalClockRemoteViewsProvider")) {
                    DigitalClockRemoteViewsProvider()
                }
                module.factory<RemoteViewsProvider>(named("analogClockRemoteViewsProvider")) {
                    AnalogClockRemoteViewsProvider()
                }
                module.factory<RemoteViewsProvider>(named("weatherRemoteViewsProvider")) {
                    WeatherRemoteViewsProvider()
                }
                module.factory<RemoteViewsProvider>(named("xPanelRemoteViewsProvider")) {
                    XPanelRemoteViewsProvider()
                }

                module.single { RemoteViewsUpdater() }
                module.factory { WidgetConfigurator() }
                module.single { WidgetImagesRepository() }
                module.single { WidgetSettingsRepository() }
                module.single { WidgetAppsRepository() }
                module.single { WeatherRepository() }

                // Registration has no result, but the function type still requires a return value.
                return Unit
            }

            else -> {
                // Any index other than 0 or 1 requires p1 to be a SQLiteConnection.
                val cursorMoveResult = (p1 as SQLiteConnection).prepare(
                    "SELECT count(*) FROM symbols"
                )

                var retVal = 0

                // The statement is closed even if step or getLong throws.
                try {
                    // count(*) yields one row; if step finds none the result stays 0. toInt
                    // truncates counts above Int.MAX_VALUE.
                    retVal = if (cursorMoveResult.step()) {
                        cursorMoveResult
                            .getLong(0).toInt()
                    } else {
                        0
                    }
                } finally {
                    cursorMoveResult.close()
                }

                return retVal
            }
        }
    }
}
