/*
 * Renders home-screen widgets of one size, which each subclass picks through getWidgetSize, using
 * collaborators injected through Koin. On update, goAsync keeps the broadcast alive while a
 * coroutine on the shared scope resolves the requested ids through XAppWidgetBinder. It then
 * builds RemoteViews for each resolved widget and pushes them with updateWidgetSafely. On
 * deletion, applyPendingPin runs for each removed id on the same scope.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.actions.ExceptionObserver
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.sdk.widget.OnWidgetPinnedObserver
import app.serializers.AppWidget
import app.widget.data.WidgetRemoteSource
import repository.AdConfig
import app.widget.contract.WidgetRepository
import kotlinx.coroutines.flow.first
import app.widgets.data.XAppWidgetBinder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R.id as Id
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.focus.updateWidgetSafely
import widget.WidgetSize
import widget.WidgetType

abstract class XAppWidgetProvider : AppWidgetProvider(), KoinComponent {

    /**
     * This size is passed to resolve and to the renderer, written to the logs, and sent as the
     * size extra of the open-app intent.
     */
    abstract fun getWidgetSize(): WidgetSize

    private val widgetPageRepository: WidgetRepository by inject()
    private val bitmapRepository: WidgetRemoteSource by inject()
    private val xAppWidgetRepository: XAppWidgetBinder by inject()
    private val widgetBitmapCache: OnWidgetPinnedObserver by inject()
    private val adConfigRepository: AdConfig by inject()
    private val dispatcherProvider: ModuleProvider by inject()
    private val intentFactory: ResourceProvider by inject()
    internal val widgetErrorHandler: ExceptionObserver by inject()
    private val widgetRendererCompat: RemoteViewsRouter by inject()

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later onUpdate and
     * onDeleted calls can still launch on it.
     */
    private val scope = CoroutineScope(dispatcherProvider.getLocaleSource() + SupervisorJob())

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        AppLogger.log("[Widgets] onEnabled")
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        val widgetList = appWidgetIds.asList()
        AppLogger.log("[Widgets] onUpdate ${getWidgetSize()} appWidgetIds=$widgetList")
        // goAsync lets the coroutine outlive onUpdate. The finally block calls finish even when an
        // update throws, and only after supervisorScope has waited for every child.
        val pendingResult = goAsync()
        val exceptionHandler = widgetErrorHandler.createExceptionHandler()
        scope.launch(context = exceptionHandler) {
            try {
                updateAppWidgets(context, appWidgetManager, widgetList)
            } finally {
                pendingResult.finish()
            }
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        AppLogger.log("[Widgets] onDeleted ${appWidgetIds?.size}")
        // Null or empty ids return early, so no coroutine is launched.
        if (appWidgetIds == null || appWidgetIds.isEmpty()) return
        scope.launch(dispatcherProvider.getThemeRepository()) {
            appWidgetIds.forEach { deletedWidgetId ->
                bitmapRepository.applyPendingPin(deletedWidgetId)
            }
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        AppLogger.log("[Widgets] onDisabled")
    }

    private suspend fun updateAppWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        allAppWidgetIds: List<Int>,
    ) {
        val resolved = xAppWidgetRepository.resolve(allAppWidgetIds, getWidgetSize())

        // A non-null newlyBoundId is sent through emitPinnedId before syncWidgets runs, and both
        // happen before any widget is drawn.
        if (resolved.newlyBoundId != null) {
            widgetBitmapCache.emitPinnedId(resolved.newlyBoundId)
            adConfigRepository.syncWidgets()
        }

        // The set drops duplicate ids, and the find below takes the first matching entry, so ids
        // [5, 7, 5] give two updates and id 5 uses its first AppWidget.
        val appWidgetIds = resolved.appWidgets.map { it.appWidgetId }.toSet()

        // Each widget is updated in its own child so one failure doesn't cancel the others.
        supervisorScope {
            appWidgetIds.forEach { appWidgetId ->
                resolved.appWidgets.find { it.appWidgetId == appWidgetId }
                    ?.let { appWidgets ->
                        launch {
                            updateAppWidget(
                                appWidget = appWidgets,
                                context = context,
                                appWidgetManager = appWidgetManager
                            )
                        }
                    }
            }
        }
    }

    /**
     * The widget id is the request code, so each widget keeps its own PendingIntent, and
     * FLAG_UPDATE_CURRENT replaces the extras of an existing one with that code.
     */
    fun createOpenAppIntent(context: Context, appId: Int, type: String): PendingIntent =
        PendingIntent.getActivity(
            context,
            appId,
            intentFactory
                .getLaunchIntent(context)
                .putExtra("XWIDGETS_OPEN", "widgets.open")
                .putExtra("XAPPWIDGET_ID", appId)
                .putExtra("XAPPWIDGET_SIZE", type),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

    internal suspend fun updateAppWidget(
        appWidget: AppWidget,
        context: Context,
        appWidgetManager: AppWidgetManager,
    ) {
        // Only the first value of the name lookup is used, and a null entity ends the update and
        // leaves this widget unchanged.
        val widgetEntity = widgetPageRepository.getByName(appWidget.widgetName).first() ?: return
        val (remoteViews, bitmap, widgetId) = widgetRendererCompat.buildRemoteViews(
            size = getWidgetSize(),
            labels = widgetEntity,
            widgetId = appWidget.appWidgetId,
        )

        // XPanel widgets get no click handler on the root view, while every other type opens the
        // app.
        if (widgetEntity.widgetType != WidgetType.XPanel) {
            remoteViews.setOnClickPendingIntent(
                Id.fl_root,
                createOpenAppIntent(
                    context,
                    appWidget.appWidgetId,
                    getWidgetSize().name
                )
            )
        }

        AppLogger.log("[Widgets] try update ${appWidget.appWidgetId} $widgetEntity")
        // The renderer's widgetId is passed as viewId along with the optional bitmap.
        appWidgetManager.updateWidgetSafely(
            appWidgetId = appWidget.appWidgetId,
            remoteViews = remoteViews,
            bitmap = bitmap,
            viewId = widgetId
        )
    }

    companion object {
    }

}
