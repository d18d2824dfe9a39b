package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icon_cover.icon_maker

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ExceptionsEmitter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EffectChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.BillingDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.component.IconCoverComponent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.IconCoverGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.icon.IconAnalyticsEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.interactor.AnalyticsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover.IconCover
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover.IconCoverModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.observer.IconWidgetObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.observer.OnWidgetPinnedObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.service.appwidget.AppWidgetProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class IconCoverMakerViewModel(
    private val params: Parameters,
    application: Application,
    analyticsManager: AnalyticsManager,
    private val appWidgetProvider: AppWidgetProvider,
    private val iconCoverComponent: IconCoverComponent,
    private val iconCoverGateway: IconCoverGateway,
    private val billingDataSource: BillingDataSource,
    private val singleEventObserver: EffectChannel<Event>,
    private val dispatcherProvider: DispatcherProvider,
    private val iconWidgetObserver: IconWidgetObserver,
    private val analytic: AnalyticsInteractor,
    internal val exceptionsEmitter: ExceptionsEmitter,
    onWidgetPinnedObserver: OnWidgetPinnedObserver
) : BaseViewModel(application, analyticsManager),
    EffectChannel<Event> by singleEventObserver {

    sealed class Event {
        data class CreateWidget(val iconPath: String, val description: String, val packageName: String) : Event()

        data class ShowAlert(@StringRes val titleResId: Int, @StringRes val descriptionResId: Int) : Event()

        data class ShowInAppBanner(val categoryId: String, val inAppType: String) : Event()

        data class ToSelectApp(val iconCoverIconId: String, val iconCoverStyleId: String) : Event()
    }

    data class Parameters(
        val iconCoverIconId: String,
        val iconCoverStyleId: String
    )

    private var isPurchased: Boolean = false

    private val iconCoverSource = MutableLiveData<IconCoverModel>()

    /**
     * Observers get an update only when the new model is not equal to the previous one.
     */
    val iconCover: LiveData<IconCoverModel> = Transformations.distinctUntilChanged(iconCoverSource)

    val loading = MutableLiveData<Boolean>()

    internal val iconStyleState = MutableStateFlow<IconCover?>(null)

    private var iconText: String = ""

    /**
     * The non-short-circuit and means the style is read even when iconText is empty.
     */
    private suspend fun isReadyToSave(): Boolean = iconText.isNotEmpty() and (iconStyleState.first() != null)

    /**
     * Passes only events reported by the OS where the widget did not end up pinned.
     */
    private val textFilter: (OnWidgetPinnedObserver.WidgetPinnedEvent) -> Boolean = { event ->
        !event.widgetPinned && event.byOs
    }

    init {
        viewModelScope.launch(dispatcherProvider.io()) {
            // Collected on the io dispatcher so billing work stays off the main thread.
            // distinctUntilChanged skips repeated states. After an error, catch hands it to
            // exceptionsEmitter and the flow ends, so isPurchased keeps its last value.
            billingDataSource.purchaseState().distinctUntilChanged().catch { throwable ->
                exceptionsEmitter.handle(throwable)
            }.collect { purchased ->
                isPurchased = purchased
            }
        }
        viewModelScope.launch {
            onWidgetPinnedObserver.observe()
                .filter(textFilter)
                .map { it.byOs }
                .collect {
                    // Every event that gets past textFilter is logged. The mapped byOs value is
                    // always true here, so it is ignored.
                    logIconAnalytics()
                }
        }
    }

    internal fun createWidget() {
        // Needs both a loaded cover and a selected style; otherwise nothing is created.
        val iconCover = iconCover.value ?: return
        val style = iconStyleState.value ?: return

        // Order matters: an app widget is tried first, then a pinned shortcut, and only if neither
        // is supported is the alert shown.
        if (appWidgetProvider.isSupported()) {
            val stylePackageName = style.packageName
            // Without an icon path the call returns quietly and does not fall back to a shortcut.
            val iconPath = iconCover.icon?.path ?: return

            iconWidgetObserver.pinWidget(iconPath, iconText, stylePackageName)

            // Sent with the same path, text and package that were passed to pinWidget.
            Event.CreateWidget(iconPath, iconText, stylePackageName).sendEvent()
            return
        }

        if (iconCoverComponent.isPinSupported()) {
            // Exceptions from pinShortcut go to exceptionsEmitter instead of crashing the scope.
            viewModelScope.launch(exceptionsEmitter.handler()) {
                iconCoverComponent.pinShortcut(style, iconCover)
            }
            return
        }

        Event.ShowAlert(
            R.string.icon_cover_title_alert_not_supported_shortcut,
            R.string.icon_cover_message_alert_not_supported_shortcut
        ).sendEvent()
    }

    internal fun logIconAnalytics()
    {
        // Logs only when the cover, its icon and the icon name are all present.
        val iconCover = iconCover.value ?: return
        val icon = iconCover.icon ?: return
        val name = icon.name ?: return

        analytic.logEvent(IconAnalyticsEvent(name, iconCover.iconId))
    }
}
