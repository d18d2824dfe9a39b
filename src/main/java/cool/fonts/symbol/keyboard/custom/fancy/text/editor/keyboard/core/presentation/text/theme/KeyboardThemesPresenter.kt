/*
 * Builds the keyboard theme picker list and turns taps on its items into theme selection, purchase
 * gating, download-and-install, or one-off UI events. The item list merges three flows: downloaded
 * categories, user-made themes and the selected theme id. All work runs in the presenter's own
 * coroutine scope. Its SupervisorJob keeps one failed launch from cancelling the others, and its
 * exception handler receives uncaught errors. At creation the presenter requests a content refresh
 * if nothing is downloaded, and it runs the migration step each time content updating settles into
 * a new non-idle, non-loading state. A loading flag blocks further taps while a theme downloads.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.theme

import analytics.interactor.AnalyticsTracker
import app.analytics.events7.KeyboardThemeAppliedEvent as ThemeSelectedEvent
import app.analytics.events7.KeyboardThemeSelectedEvent as ThemeStatusEvent
import androidx.annotation.StringRes
import app.state.RequestSource
import app.state.SessionManager
import content.update.ContentUpdateListener
import content.update.UpdateState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.network.exceptions.NoNetworkException
import app.locale.ModuleProvider
import app.actions.ExceptionObserver
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import app.font2.FontLocalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import billing2.PremiumProduct
import app.keyboard.interactor.KeyboardThemeInteractor
import app.keyboard.theme6.ContentId
import app.keyboard.theme6.DefaultKeyboardThemePreviewUi
import app.keyboard.theme6.ExploreThemesItemUi
import app.keyboard.theme6.KeyboardThemeItem
import app.keyboard.theme6.RealContentId
import app.keyboard.theme6.RealKeyboardThemePreviewUi
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import callback.KeyValueWriter
import callback.PreviewExistenceChecker
import callback.SuspendAction
import app.service.state.KeyboardEditorRepository
import timber.log.Timber

class KeyboardThemesPresenter internal constructor(
    internal val dispatcherProvider: ModuleProvider,
    private val keyboardThemeInteractor: KeyboardThemeInteractor,
    private val keyboardUserThemeRepository: KeyboardEditorRepository,
    private val billingInteractor: SessionManager,
    private val purchaseInteractor: RequestSource,
    private val analyticInteractor: AnalyticsTracker,
    private val installKeyboardThemeByIdUseCase: KeyValueWriter,
    private val keyboardThemeDownloadedDataAvailabilityUseCase: PreviewExistenceChecker,
    contentUpdatingInteractor: ContentUpdateListener,
    migrateDataFrom64To65AppVersionUseCase: SuspendAction,
    exceptionsEmitter: ExceptionObserver,
    raldeVanRepository: FontLocalDataSource,
) : EventObserver<KeyboardThemesPresenter.PresenterEvent>, KoinComponent {

    /**
     * Passed to every selectTheme and install call; when true, locked preview themes are applied
     * directly instead of opening the details preview.
     */
    var inDemoMode: Boolean = false

    private val eventEmitter = SingleBufferedEvent<PresenterEvent>()
    override fun events() = eventEmitter.events

    internal val coroutineScope = CoroutineScope(
        SupervisorJob() +
                dispatcherProvider.getTemplateSource() +
                exceptionsEmitter.createExceptionHandler()
    )

    /**
     * Needs a CoroutineScope receiver: inside launch blocks the launched coroutine is used, and
     * elsewhere the code calls coroutineScope.sendEvent explicitly.
     */
    fun CoroutineScope.sendEvent(event: PresenterEvent) {
        eventEmitter.sendEvent(this, event)
    }

    /**
     * True only while prepareAndApplyTheme is installing a theme that has no local data.
     */
    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    /**
     * Item order is fixed: the explore entry, the default theme, then user themes, then downloaded
     * previews. For example, two user themes and three previews give seven items. The list is
     * rebuilt whenever any of the three sources emits.
     */
    val keyboardThemeItems = combine(
        raldeVanRepository.observeCategories(),
        keyboardUserThemeRepository.repositoryScope,
        keyboardThemeInteractor.selectedThemeId,
    ) { themes, userThemes, selectedTheme ->
        val result = listOf(
            ExploreThemesItemUi,
            DefaultKeyboardThemePreviewUi(isSelected = selectedTheme == "DEFAULT_KEYBOARD_THEME") as KeyboardThemeItem
        ) + userThemes.map {
            // User themes reuse their own id as both previewId and categoryId, and their
            // previewPath as both image URL and signature, with no preview color.
            RealKeyboardThemePreviewUi(
                keyboardId = RealContentId(
                    previewId = it.id,
                    categoryId = it.id
                ),
                isSelected = it.id == selectedTheme,
                realPreviewUrl = it.previewPath,
                previewColor = null,
                type = RealKeyboardThemePreviewUi.PreviewSource.User,
                signature = it.previewPath
            )
        } + themes.map {
            // Selection compares previewId only; categoryId is carried along so an install can be
            // requested by category.
            RealKeyboardThemePreviewUi(
                keyboardId = RealContentId(
                    previewId = it.id.previewId,
                    categoryId = it.id.categoryId
                ),
                isSelected = it.id.previewId == selectedTheme,
                realPreviewUrl = it.image.url,
                previewColor = it.previewColor,
                type = RealKeyboardThemePreviewUi.PreviewSource.Preview,
                signature = "${it.image.url}_1"
            )
        }
        result
    }.flowOn(dispatcherProvider.getThemeRepository())

    init {
        // Requests a content refresh at startup when no keyboard categories have been downloaded
        // yet.
        coroutineScope.launch(dispatcherProvider.getThemeRepository()) {
            val keyboardCategories = raldeVanRepository.getDownloads()
            if (keyboardCategories.isEmpty()) {
                contentUpdatingInteractor.retryUpdateKeyboardsContent()
            }
        }

        coroutineScope.launch {
            // Runs the data migration whenever content updating reaches a state other than idle or loading
            contentUpdatingInteractor.getStatusFlow()
                    .map {
                        it.resolveStatus()
                    }
                    .filter {
                        // Because Idle and Loading are removed before distinctUntilChanged, the
                        // sequence Success, Loading, Success collapses to a single Success, so the
                        // migration runs once.
                        it != UpdateState.Idle && it != UpdateState.Loading
                    }
                    .distinctUntilChanged()
                .flowOn(dispatcherProvider.getThemeRepository())
                .collect {
                    // flowOn above moves only the upstream mapping and filtering; this call runs
                    // on the scope's own dispatcher from getTemplateSource().
                    migrateDataFrom64To65AppVersionUseCase.invoke()
                }
        }
    }

    fun onKeyboardItemClick(keyboardUiModel: KeyboardThemeItem) {
        // This check and the launch are not atomic, so the compareAndSet in prepareAndApplyTheme
        // is what actually prevents overlapping installs.
        if (_loading.value) return
        coroutineScope.launch(dispatcherProvider.getThemeRepository()) {
            when (keyboardUiModel) {
                // The explore entry is compared by equality as a single object; sendEvent uses the
                // launched coroutine as its scope.
                ExploreThemesItemUi -> sendEvent(PresenterEvent.OpenThemes)
                is DefaultKeyboardThemePreviewUi -> {
                    selectTheme(keyboardUiModel.keyboardId)
                }

                is RealKeyboardThemePreviewUi -> handleThemeItemClick(keyboardUiModel)
            }
        }
    }

    private suspend fun selectTheme(keyboardId: ContentId) {
        val keyboard: String = keyboardId.previewId
        val status: String = checkThemeUnlocked(keyboardId)
        // The import aliases cross over: ThemeStatusEvent is the selected event and carries the
        // locked or unlocked status, while ThemeSelectedEvent is the applied event.
        analyticInteractor.setUserSegment(ThemeStatusEvent(keyboard, status))
        // Re-tapping the current default theme logs the status event but neither reselects it nor
        // logs an applied event.
        if (keyboardThemeInteractor.selectedThemeId.value != keyboardId.previewId) {
            Timber.d("[Global Fonts]setSelectTheme ${keyboardId.previewId} inDemoMode=$inDemoMode")
            keyboardThemeInteractor.selectTheme(keyboardId.previewId, inDemoMode)
            analyticInteractor.setUserSegment(ThemeSelectedEvent(keyboardId.previewId))
        }
    }

    private suspend fun handleThemeItemClick(item: RealKeyboardThemePreviewUi) {
        val currentKeyboardId = item.keyboardId

        val status = checkThemeUnlocked(currentKeyboardId)
        analyticInteractor.setUserSegment(
            ThemeStatusEvent(
                currentKeyboardId.previewId,
                status
            )
        )

        // The status event is sent before this check, so tapping the already selected theme still
        // logs it and then stops.
        if (keyboardThemeInteractor.selectedThemeId.value == currentKeyboardId.previewId) return
        when (item.type) {
            RealKeyboardThemePreviewUi.PreviewSource.Preview -> {

                // A premium subscription skips the per-item purchase lookup entirely.
                val hasBillingUnlocked =
                    billingInteractor.getSubscriptionState().value.isPremium()

                var isKeyboardsPurchase = false

                if (!hasBillingUnlocked) {
                    isKeyboardsPurchase =
                        purchaseInteractor.isPurchased(
                            currentKeyboardId.previewId,
                            PremiumProduct.Keyboard
                        )
                }

                // Example: not premium, not purchased and not in demo mode opens the details
                // preview; any one of those being true applies the theme.
                if (!(isKeyboardsPurchase || hasBillingUnlocked) && !inDemoMode) {
                    coroutineScope.sendEvent(PresenterEvent.OpenKeyboardDetailsPreview(currentKeyboardId.previewId))
                } else {
                    prepareAndApplyTheme(currentKeyboardId)
                }

            }

            // User themes bypass the purchase gate. Their config is created only if the theme is
            // found, but selectTheme is called either way.
            RealKeyboardThemePreviewUi.PreviewSource.User -> {
                val keyboard = keyboardThemeInteractor.getThemeById(currentKeyboardId.previewId)
                if (keyboard != null) {
                    analyticInteractor.setUserSegment(ThemeSelectedEvent(keyboard.name))
                    keyboardThemeInteractor.createThemeConfig(keyboard)
                }
                keyboardThemeInteractor.selectTheme(currentKeyboardId.previewId, inDemoMode)
            }
        }
    }

    /**
     * Checks only the per-item purchase and ignores the subscription, so a premium subscriber
     * viewing an unpurchased item still reports "locked".
     */
    suspend fun checkThemeUnlocked(keyboardId: ContentId): String {
        val isPurchase = purchaseInteractor.isPurchased(
            keyboardId.previewId,
            PremiumProduct.Keyboard
        )
        return if (isPurchase) {
            "unlocked"
        } else {
            "locked"
        }
    }

    /**
     * Applies a theme from local data when it exists; otherwise it downloads and installs the
     * theme while the loading flag is held.
     */
    suspend fun prepareAndApplyTheme(keyboardId: ContentId) {
        when (val keyboardLocalDataIsAvailable =
            keyboardThemeDownloadedDataAvailabilityUseCase.findPreview(keyboardId.previewId)) {
            is PreviewExistenceChecker.PreviewState.PreviewExists -> {
                val keyboard = keyboardThemeInteractor.getThemeById(keyboardId.previewId)
                if (keyboard != null) {
                    analyticInteractor.setUserSegment(ThemeSelectedEvent(keyboard.name))
                    keyboardThemeInteractor.createThemeConfig(keyboard)
                }
                keyboardThemeInteractor.selectTheme(keyboardId.previewId, inDemoMode)
            }

            PreviewExistenceChecker.PreviewState.PreviewNotExists -> {
                // If another install already holds the flag, this call returns without installing,
                // and the first install continues.
                if (!_loading.compareAndSet(expect = false, update = true)) return
                val result = installKeyboardThemeByIdUseCase(
                    keyboardId.previewId, keyboardId.categoryId, inDemoMode
                )
                // On success this branch only logs the applied event; it makes no selectTheme call
                // of its own.
                result.onSuccess { keyboard ->
                    analyticInteractor.setUserSegment(ThemeSelectedEvent(keyboard.name))
                }
                // A missing network connection gets its own message; any other failure gets the
                // generic content-load message.
                result.onFailure { e ->
                    if (e is NoNetworkException) {
                        coroutineScope.sendEvent(PresenterEvent.ShowError(R.string.error_message_no_internet_connection))
                    } else coroutineScope.sendEvent(PresenterEvent.ShowError(R.string.error_content_couldnt_load))
                }
                // Cleared after either result, so taps are accepted again once a returned result
                // has been handled.
                _loading.value = false
            }
        }
    }

    /**
     * Asks the keyboard to open theme creation; the sheet dismisses on the event like on the others.
     */
    fun onCreateThemeButtonClicked() {
        coroutineScope.sendEvent(PresenterEvent.OpenCreateTheme)
    }

    /**
     * OpenThemes comes from the explore item, OpenCreateTheme from the create button, ShowError
     * from a failed install, and OpenKeyboardDetailsPreview from a locked preview tapped outside
     * demo mode.
     */
    sealed class PresenterEvent {
        data object OpenThemes : PresenterEvent()
        data object OpenCreateTheme : PresenterEvent()
        data class ShowError(@StringRes val titleResId: Int) : PresenterEvent()
        data class OpenKeyboardDetailsPreview(val keyboardPreviewId: String) :
            PresenterEvent()
    }
}
