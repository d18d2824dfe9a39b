/*
 * Backs a settings screen that exposes an immutable ViewState through a StateHolder, alongside
 * LiveData fields for tracking, onboarding, user id and events. Construction reads the tracking
 * flag, onboarding flag and user id from the data sources straight away. It then launches a
 * main-dispatcher coroutine that loads the current keyboard on the io dispatcher. That result is
 * mapped to a SettingType, and its type is written into the state, so keyboard stays null until
 * the load completes.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.setting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.DispatcherProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.AppDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource.SettingDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.component.KeyboardComponent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.interactor.AnalyticsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.settings.SettingsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.api.model.KeyboardType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.ads.domain.interactor.AdsInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingViewModel(
    application: Application,
    analyticsManager: AnalyticsManager,
    private val keyboardComponent: KeyboardComponent,
    private val settingDataSource: SettingDataSource,
    private val appDataSource: AppDataSource,
    private val adsInteractor: AdsInteractor,
    private val analyticInteractor: AnalyticsInteractor,
    private val dispatcherProvider: DispatcherProvider,
    private val settingsInteractor: SettingsInteractor,
    private val keyBoardUiToUiKeyboardMapper: KeyboardMapper,
    ) : BaseViewModel(application, analyticsManager), StateProvider<SettingViewModel.ViewState> {

    /**
     * All has flags start false. The keyboards list holds every SettingType description in
     * declaration order, and keyboard is null until init fills it.
     */
    private val viewState = StateHolder(
        ViewState(
            hasAlwaysTrackEvents = false,
            hasCauseCrash = false,
            hasAlwaysShowOnboarding = false,
            hasCopyFirebaseToken = false,
            hasClearSubscriptions = false,
            hasKeyboardSpinner = false,
            hasAdsDebugger = false,
            hasCopyQonversionUserId = false,
            keyboards = SettingType.values()
                .map { setting ->
                    setting.description
                },
            keyboard = null,
        )
    )

    val events = MutableLiveData<Resource<SettingEvent>>()
    /**
     * Seeded once in init from SettingDataSource.
     */
    val trackingEnabled = MutableLiveData<Boolean>()
    val onboardingEnabled = MutableLiveData<Boolean>()
    val userId = MutableLiveData<String>()

    init {
        trackingEnabled.value = settingDataSource.trackingEnabled()
        // A null from the data source counts as enabled.
        onboardingEnabled.value = appDataSource.onboardingEnabled() ?: true
        userId.value = appDataSource.userId()

        // Only the repository call below leaves the main dispatcher, so the state update after it
        // runs on main again.
        viewModelScope.launch(dispatcherProvider.main()) {
            val keyboardType = withContext(dispatcherProvider.io()) {
                settingsInteractor.keyboardRepository.currentKeyboard()
            }

            // Used as an expression, this when must cover every KeyboardType value, so a new
            // keyboard type needs a matching branch here.
            val settingsType = when (keyboardType) {
                KeyboardType.NEW -> SettingType.NEW
                KeyboardType.OLD -> SettingType.OLD
                KeyboardType.NONE -> SettingType.NONE
            }

            // The copy replaces only keyboard and keeps every flag and the keyboards list from the
            // current state.
            viewState.update(this) { state ->
                state.copy(keyboard = settingsType.type)
            }
        }
    }

    /**
     * Collectors receive the StateHolder's stream, which includes the later change to keyboard
     * made in init.
     */
    override fun observeState(): Flow<ViewState> {
        return viewState.observe()
    }

    /**
     * The value of keyboard is the type of the SettingType matching the current keyboard, or null
     * before it has loaded.
     */
    data class ViewState(
        val hasAlwaysTrackEvents: Boolean,
        val hasCauseCrash: Boolean,
        val hasAlwaysShowOnboarding: Boolean,
        val hasCopyFirebaseToken: Boolean,
        val hasClearSubscriptions: Boolean,
        val hasKeyboardSpinner: Boolean,
        val hasAdsDebugger: Boolean,
        val hasCopyQonversionUserId: Boolean,
        val keyboards: List<String>,
        val keyboard: Int?
    )

}
