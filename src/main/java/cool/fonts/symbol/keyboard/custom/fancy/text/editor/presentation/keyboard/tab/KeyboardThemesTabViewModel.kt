/*
 * Builds the state for a keyboard-themes tab and turns user actions into one-shot events. Category
 * chips and a flat preview list are combined from the raldeVanRepository flows, the user's own
 * themes, an A/B variant and the selected theme id. Both lists are shared as StateFlows that start
 * empty and keep their sources running for five seconds after the last collector leaves. Every
 * Event goes through eventBuffer via sendEvent. The extension functions below install content or
 * user themes, and a content install sets isInteractionBlocked, which makes preview clicks be
 * ignored until it finishes.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab

import app.service.state.ServiceStateHandler
import interactor.AdsInteractor
import analytics.interactor.AnalyticsTracker as AnalyticsInteractor
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.font2.FontLocalDataSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.ads3.AdPlacement
import keyboard.ui.model.KeyboardCategoryItemUi
import keyboard.ui.model.KeyboardThemeCategoryTitleItemUi
import keyboard.ui.model.KeyboardThemePreviewItemUi
import keyboard.ui.model.KeyboardUserThemePreviewItemUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import app.service.state.ConnectionState as KeyboardInstallStateRepository
import app.service.state.KeyboardEditorRepository as KeyboardUserThemeRepository
import app.locale.ResourceProvider
import app.keyboard.interactor.KeyboardThemeInteractor
import content.update.ContentUpdateListener
import callback.KeyValueWriter
import callback.PreviewExistenceChecker
import ui.keyboard.themes.UserThemeDeletionCoroutine

internal class KeyboardThemesTabViewModel(
    internal val savedStateHandle: SavedStateHandle,
    private val contentUpdatingInteractor: ContentUpdateListener,
    private val raldeVanRepository: FontLocalDataSource,
    val keyboardUserThemeRepository: KeyboardUserThemeRepository,
    internal val keyboardThemeInteractor: KeyboardThemeInteractor,
    val keyboardInstallStateRepository: KeyboardInstallStateRepository,
    val adsInteractor: AdsInteractor,
    private val abTestInteractor: ServiceStateHandler,
    val analyticInteractor: AnalyticsInteractor,
    internal val installKeyboardThemeById: KeyValueWriter,
    internal val keyboardThemeDownloadedDataAvailability: PreviewExistenceChecker,
    private val resourceProvider: ResourceProvider,
) : ViewModel(), EventObserver<KeyboardThemesTabViewModel.Event> {

    /**
     * One-shot commands for the screen; each one reaches the observer only through eventBuffer via
     * sendEvent.
     */
    sealed interface Event {
        data class ShowError(val throwable: Throwable) : Event

        data object ShowThemeSetMessage : Event

        data object OpenKeyboardSetup : Event

        data class OpenPreviewDialog(val previewId: String, val categoryId: String) : Event

        data object OpenSelectBackgroundUserTheme : Event

        data class ShowDeleteUserThemeConfirmation(val themeId: String) : Event

        data class ScrollToPreviewsCategoryPosition(val position: Int) : Event

        data object ScrollToTop : Event
    }

    /**
     * Single channel for every Event; events() exposes it, which fulfils the EventObserver
     * contract.
     */
    private val eventBuffer = SingleBufferedEvent<Event>()
    override fun events() = eventBuffer.events()

    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Internal so the install extension below can set it; onPreviewClicked ignores taps while it
     * is true.
     */
    internal val _isInteractionBlocked = MutableStateFlow(false)
    val isInteractionBlocked: StateFlow<Boolean> = _isInteractionBlocked.asStateFlow()

    /**
     * Restored from savedStateHandle under SELECTED_CATEGORY_POSITION_KEY, and defaults to 0 when
     * nothing was saved.
     */
    internal val _selectedCategoryPosition = MutableStateFlow(savedStateHandle.get<Int>(SELECTED_CATEGORY_POSITION_KEY) ?: 0)
    val selectedCategoryPosition: StateFlow<Int> = _selectedCategoryPosition.asStateFlow()

    private val userThemes = keyboardUserThemeRepository.repositoryScope

    /**
     * Read once, as soon as the ViewModel exists because sharing is Eagerly; it stays null until
     * the call returns, and categories treat null like any variant other than DEFAULT.
     */
    val customVariantState = flow { emit(abTestInteractor.getRevampCustomKeyboardVariant()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Rebuilt whenever any of the three flows emits, but only after each has emitted at least
     * once, because combine waits for all of its sources.
     */
    val categories = combine(
        raldeVanRepository.observeFonts(),
        userThemes,
        customVariantState
    ) { categories, themes, variant ->
        buildList {
            // The custom chip goes first when the user has themes or the variant is DEFAULT; with
            // no themes and a null variant it is left out.
            if (themes.isNotEmpty() || variant == AdPlacement.DEFAULT) {
                add(
                    KeyboardCategoryItemUi(
                        categoryId = USER_THEMES_CATEGORY_ID,
                        categoryName = resourceProvider.getString(R.string.custom_category_name),
                        isSelected = false,
                        categoryPosition = -1
                    )
                )
            }
            addAll(
                categories.map {
                    // A category is marked selected only when its position is -1; for example,
                    // position 3 gives false.
                    KeyboardCategoryItemUi(
                        categoryId = it.id,
                        categoryName = it.name,
                        isSelected = it.position == -1,
                        categoryPosition = it.position
                    )
                }
            )
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Flat list of title rows and preview rows: content categories come first and user themes
     * last, rebuilt when themes, favorites or the selected theme id change.
     */
    val previewItems = combine(
        userThemes,
        raldeVanRepository.observeFavorites(),
        keyboardThemeInteractor.selectedThemeId
    ) { themes, categories, themeId ->
        val customKeyboardPreviews = if (themes.isNotEmpty()) {
            buildList {
                add(
                    KeyboardThemeCategoryTitleItemUi(
                        categoryId = USER_THEMES_CATEGORY_ID,
                        categoryPosition = 0,
                        categoryName = resourceProvider.getString(R.string.custom_category_name),
                    )
                )
                // Each user theme is named from its index, so index 2 formats "#2" into the custom
                // name string, and it is selected when its id equals the selected theme id.
                themes.mapTo(this) {
                    KeyboardUserThemePreviewItemUi(
                        previewId = it.id,
                        name = resourceProvider.getFormattedString(R.string.custom_keyboard_name, "#${it.index}"),
                        previewPath = it.previewPath,
                        isSelected = it.id == themeId
                    )
                }
            }
        } else emptyList()
        categories.flatMap {
            // Categories with no previews are dropped whole, so no title row ever appears without
            // previews under it.
            if (it.previews.isEmpty()) {
                emptyList()
            } else {
                buildList {
                    add(KeyboardThemeCategoryTitleItemUi(it.id, it.name, it.position))
                    // A missing name becomes an empty string, and the signature is the image url
                    // with "_1" appended.
                    it.previews.mapTo(this) { preview ->
                        KeyboardThemePreviewItemUi(
                            categoryId = preview.id.categoryId,
                            previewId = preview.id.previewId,
                            name = preview.name ?: "",
                            url = preview.image.url,
                            previewColor = preview.previewColor,
                            isSelected = preview.id.previewId == themeId,
                            isSkeleton = false,
                            signature = "${preview.image.url}_1"
                        )
                    }
                }
            }
        }.ifEmpty {
            // Show placeholders while no previews are available
            (0..7).map {
                // Only the content part falls back to these eight skeletons, with ids "0" to "7";
                // because + applies after ifEmpty, user themes are still appended after the
                // skeletons.
                KeyboardThemePreviewItemUi(
                    categoryId = "$it",
                    previewId = "$it",
                    name = "",
                    url = "",
                    previewColor = null,
                    isSelected = false,
                    isSkeleton = true,
                    signature = ""
                )
            }
        } + customKeyboardPreviews
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * The arguments are passed as previewId then categoryId, which is the order the Event's
     * constructor expects.
     */
    fun onPreviewClicked(categoryId: String, previewId: String) {
        if (!isInteractionBlocked.value) {
            viewModelScope.sendEvent(Event.OpenPreviewDialog(previewId, categoryId))
        }
    }

    /**
     * Hands this ViewModel and the theme id to UserThemeDeletionCoroutine and invokes it at once.
     */
    suspend fun deleteUserTheme(themeId: String) = UserThemeDeletionCoroutine(themeId, this)()

    /**
     * On the JVM this member extension and the two-argument overload below take the same
     * parameters, so a separate JVM name keeps the two apart.
     */
    @JvmName("sendEventIn")
    fun CoroutineScope.sendEvent(event: Event) {
        eventBuffer.sendEvent(this, event)
    }

    /**
     * For callers outside a with(viewModel) block; the parameter shadows the viewModelScope
     * property, so the scope that is passed in is used.
     */
    fun sendEvent(viewModelScope: CoroutineScope, event: Event) = viewModelScope.sendEvent(event)

    companion object {
        private const val SELECTED_CATEGORY_POSITION_KEY = "selected_category_position"
        // The same id is used for the custom chip and the custom title row, so the two match.
        private const val USER_THEMES_CATEGORY_ID = "custom_keyboard_category"
    }
}

/**
 * Applies a content theme to the keyboard; a theme whose files are not on the device yet is
 * downloaded and stored first. Interaction stays blocked while it runs.
 */
internal suspend fun KeyboardThemesTabViewModel.startInstallingKeyboardTheme(previewId: String, categoryId: String) {
    // Blocking is set before the availability check and cleared after either outcome, because
    // runCatching turns a failure in either branch into ShowError.
    _isInteractionBlocked.value = true
    runCatching {
        when (keyboardThemeDownloadedDataAvailability(previewId)) {
            is PreviewExistenceChecker.PreviewState.PreviewExists -> {
                keyboardThemeInteractor.createThemeConfig(previewId)
                keyboardThemeInteractor.selectTheme(previewId, false)
            }
            // A theme not yet on the device is handed to installKeyboardThemeById together with
            // its category and the flag true.
            PreviewExistenceChecker.PreviewState.PreviewNotExists -> installKeyboardThemeById(previewId, categoryId, true)
        }
    }.onSuccess {
        viewModelScope.sendEvent(KeyboardThemesTabViewModel.Event.ShowThemeSetMessage)
    }.onFailure {
        viewModelScope.sendEvent(KeyboardThemesTabViewModel.Event.ShowError(it))
    }
    _isInteractionBlocked.value = false
}

/** Applies one of the user's own themes, which are always stored on the device. */
internal suspend fun KeyboardThemesTabViewModel.startInstallingUserKeyboardTheme(themeId: String) {
    // Nothing catches failures here, so an exception reaches the caller and no ShowThemeSetMessage
    // is sent.
    keyboardThemeInteractor.createThemeConfig(themeId)
    keyboardThemeInteractor.selectTheme(themeId, false)
    viewModelScope.sendEvent(KeyboardThemesTabViewModel.Event.ShowThemeSetMessage)
}
