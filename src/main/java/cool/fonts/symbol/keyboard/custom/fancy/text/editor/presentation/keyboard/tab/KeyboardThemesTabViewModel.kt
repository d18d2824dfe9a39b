package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab

import abtest.AbTestInteractor
import ads.AdsInteractor
import analytics.AnalyticsInteractor
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import content.KeyboardContentRepository
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import experiment.RevampCustomKeyboardVariant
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
import repository.KeyboardInstallStateRepository
import repository.KeyboardUserThemeRepository
import app.locale.ResourceProvider
import theme.KeyboardThemeInteractor
import content.update.ContentUpdateListener
import usecase.InstallKeyboardThemeById
import usecase.KeyboardThemeDownloadedDataAvailability

internal class KeyboardThemesTabViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val contentUpdatingInteractor: ContentUpdateListener,
    private val raldeVanRepository: KeyboardContentRepository,
    private val keyboardUserThemeRepository: KeyboardUserThemeRepository,
    private val keyboardThemeInteractor: KeyboardThemeInteractor,
    val keyboardInstallStateRepository: KeyboardInstallStateRepository,
    private val adsInteractor: AdsInteractor,
    private val abTestInteractor: AbTestInteractor,
    val analyticInteractor: AnalyticsInteractor,
    private val installKeyboardThemeById: InstallKeyboardThemeById,
    private val keyboardThemeDownloadedDataAvailability: KeyboardThemeDownloadedDataAvailability,
    private val resourceProvider: ResourceProvider,
) : ViewModel(), EventObserver<KeyboardThemesTabViewModel.Event> {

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

    private val eventBuffer = SingleBufferedEvent<Event>()
    override val events
        get() = eventBuffer.events

    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isInteractionBlocked = MutableStateFlow(false)
    val isInteractionBlocked: StateFlow<Boolean> = _isInteractionBlocked.asStateFlow()

    /**
     * Restored from the saved state so the selected tab survives process recreation; 0 (the first
     * category) when nothing was saved.
     */
    private val _selectedCategoryPosition = MutableStateFlow(savedStateHandle.get<Int>(SELECTED_CATEGORY_POSITION_KEY) ?: 0)
    val selectedCategoryPosition: StateFlow<Int> = _selectedCategoryPosition.asStateFlow()

    private val userThemes = keyboardUserThemeRepository.themes

    /**
     * Emits null until the A/B lookup returns. Eagerly starts that lookup when the view model is
     * built rather than on first collection.
     */
    private val revampCustomKeyboardVariant = flow { emit(abTestInteractor.getCustomKeyboardsVariant()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * WhileSubscribed(5_000) keeps the upstream combine alive for 5 seconds after the last
     * collector leaves, so a quick resubscribe reuses it. The initial value is an empty list.
     */
    val categories = combine(
        raldeVanRepository.categories,
        userThemes,
        revampCustomKeyboardVariant
    ) { categories, themes, variant ->
        buildList {
            // The user-themes tab is listed first when the user has themes, or when the variant is
            // DEFAULT. While the variant is still null it is shown only if themes exist.
            if (themes.isNotEmpty() || variant == RevampCustomKeyboardVariant.DEFAULT) {
                // Position -1 would mark a content category as an advertisement, so
                // isAdvertisement is set to false here explicitly.
                add(
                    KeyboardCategoryItemUi(
                        id = USER_THEMES_CATEGORY_ID,
                        name = resourceProvider.getString(R.string.custom_category_name),
                        isAdvertisement = false,
                        position = -1
                    )
                )
            }
            addAll(
                categories.map {
                    KeyboardCategoryItemUi(
                        id = it.id,
                        name = it.name,
                        isAdvertisement = it.position == -1,
                        position = it.position
                    )
                }
            )
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val previewItems = combine(
        userThemes,
        raldeVanRepository.previewsWithCategories,
        keyboardThemeInteractor.observeSelectedThemeId
    ) { themes, categories, themeId ->
        val customKeyboardPreviews = if (themes.isNotEmpty()) {
            buildList {
                add(
                    KeyboardThemeCategoryTitleItemUi(
                        id = USER_THEMES_CATEGORY_ID,
                        position = 0,
                        name = resourceProvider.getString(R.string.custom_category_name),
                    )
                )
                themes.mapTo(this) {
                    KeyboardUserThemePreviewItemUi(
                        id = it.id,
                        name = resourceProvider.getFormattedString(R.string.custom_keyboard_name, "#${it.index}"),
                        path = it.previewPath,
                        isSelected = it.id == themeId
                    )
                }
            }
        } else emptyList()
        categories.flatMap {
            // A category with no previews is dropped entirely, title included, so no empty header
            // is shown.
            if (it.previews.isEmpty()) {
                emptyList()
            } else {
                buildList {
                    add(KeyboardThemeCategoryTitleItemUi(it.id, it.name, it.position))
                    it.previews.mapTo(this) { preview ->
                        KeyboardThemePreviewItemUi(
                            categoryId = preview.id.categoryId,
                            previewId = preview.id.previewId,
                            name = preview.name ?: "",
                            colorName = preview.image.url,
                            titleColor = preview.previewColor,
                            isActive = preview.id.previewId == themeId,
                            isPlaceholder = false,
                            previewUrl = "${preview.image.url}_1"
                        )
                    }
                }
            }
        }.ifEmpty {
            // Show placeholders while no previews are available
            (0..7).map {
                KeyboardThemePreviewItemUi(
                    categoryId = "$it",
                    previewId = "$it",
                    name = "",
                    colorName = "",
                    titleColor = null,
                    isActive = false,
                    isPlaceholder = true,
                    previewUrl = ""
                )
            }
        } + customKeyboardPreviews
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun onPreviewClicked(categoryId: String, previewId: String) {
        // Clicks are ignored while interaction is blocked, so no dialog is queued.
        if (!isInteractionBlocked.value) {
            viewModelScope.sendEvent(Event.OpenPreviewDialog(previewId, categoryId))
        }
    }

    /**
     * Declared as a CoroutineScope extension so the handler classes can send events through
     * with(viewModel).
     */
    fun CoroutineScope.sendEvent(event: Event) {
        eventBuffer.send(this, event)
    }

    companion object {
        private const val SELECTED_CATEGORY_POSITION_KEY = "selected_category_position"
        private const val USER_THEMES_CATEGORY_ID = "custom_keyboard_category"
    }
}
