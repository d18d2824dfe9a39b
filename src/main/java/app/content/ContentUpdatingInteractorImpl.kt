/*
 * Tracks the update state of six content types (localization, keyboards, themes, icons, fonts,
 * keywords) and merges them into one status flow for observers. Each update function starts its
 * loader only when its state is not Loading; otherwise it suspends until the load already running
 * finishes, so overlapping callers share one run. Keyboard, theme and icon updates first run the
 * localization update and stop if it does not end in Success. startContentUpdating launches all
 * five updates in parallel each time the lifecycle flow reports foreground, while the retry and
 * configuration entry points launch single updates in the same scope.
 */
package app.content

import app.keyboard.theme3.FetchAndDownloadKeywordsUseCase
import app.keyboard.theme3.FetchAndDownloadTrueTypeFontsUseCase
import app.keyboard.theme3.LoadAndSaveContentLocalizationValuesUseCase
import app.keyboard.theme3.LoadAndUpdateRaldeVanUseCase
import app.loader.FontCatalogSource
import app.loader.FontFamilySource
import logging.AppLogger
import app.service.state.ServiceLifecycle
import content.ContentUpdatingInteractor
import content.update.ContentUpdateListener
import content.update.ContentUpdatingStatus
import content.update.UpdateState
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class ContentUpdatingInteractorImpl(
    private val appStateRepository: ServiceLifecycle,
    private val themesRepository: FontCatalogSource,
    private val iconsRepository: FontFamilySource,
    private val loadAndUpdateRaldeVan: LoadAndUpdateRaldeVanUseCase,
    private val fetchAndDownloadTrueTypeFontsUseCase: FetchAndDownloadTrueTypeFontsUseCase,
    private val fetchAndDownloadKeywordsUseCase: FetchAndDownloadKeywordsUseCase,
    private val loadAndSaveContentLocalizationValues: LoadAndSaveContentLocalizationValuesUseCase,
) : ContentUpdateListener, ContentUpdatingInteractor {

    /**
     * MainScope runs on Dispatchers.Main with a SupervisorJob, so each launched update is a
     * sibling and one failing launch does not cancel the rest; it also means the state check and
     * the write of Loading run on one thread with no suspension between them.
     */
    private val scope = MainScope()

    /**
     * Each state starts Idle; Loading marks a load in progress and is what other callers wait on.
     */
    private val localizationState = MutableStateFlow<UpdateState>(UpdateState.Idle)
    private val keyboardsState = MutableStateFlow<UpdateState>(UpdateState.Idle)
    private val themesState = MutableStateFlow<UpdateState>(UpdateState.Idle)
    private val iconsState = MutableStateFlow<UpdateState>(UpdateState.Idle)
    private val fontsState = MutableStateFlow<UpdateState>(UpdateState.Idle)
    private val keywordsState = MutableStateFlow<UpdateState>(UpdateState.Idle)

    /**
     * combine with six flows passes the values as an array in argument order, so indexes 0 to 5
     * must follow the order of the flows listed above. Eagerly starts collecting at construction,
     * so the status stays current with no subscribers; until the first combined value it is a
     * default ContentUpdatingStatus.
     */
    private val contentState: StateFlow<ContentUpdatingStatus> =
        combine(
            localizationState,
            keyboardsState,
            themesState,
            iconsState,
            fontsState,
            keywordsState,
        ) { contentTypeStates ->
            ContentUpdatingStatus(
                localization = contentTypeStates[0],
                keyboards = contentTypeStates[1],
                themes = contentTypeStates[2],
                icons = contentTypeStates[3],
                fonts = contentTypeStates[4],
                keyWords = contentTypeStates[5],
            )
        }.stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = ContentUpdatingStatus(),
        )

    /**
     * Holds the foreground collection so startContentUpdating can tell whether it is already
     * running.
     */
    private var contentJob: Job? = null

    private suspend fun updateFontsContent() {
        AppLogger.log("[Global Fonts] update fonts content")
        // Idle, Success and Error all start a fresh download, so a font set that loaded before is
        // loaded again on every call. When another caller has set Loading, filter plus first
        // suspends until that run writes Success or Error and returns that result instead of
        // downloading twice.
        val newState = when (fontsState.value) {
            UpdateState.Idle,
            UpdateState.Success,
            is UpdateState.Error,
            -> {
                fontsState.value = UpdateState.Loading
                // A failed Result becomes Error holding its throwable, so the next call retries
                // instead of waiting.
                fontsState.value = fetchAndDownloadTrueTypeFontsUseCase().toContentState()
                fontsState.value
            }

            UpdateState.Loading -> fontsState.filter {
                it != UpdateState.Loading
            }.first()
        }
        AppLogger.log("[Global Fonts] update fonts content status: $newState")
    }

    private suspend fun updateIconsContent() {
        AppLogger.log("[Global Fonts] update icons content")
        // Icons depend on localization values, so skip the update if they could not be loaded.
        val localizationSuccess = updateLocalizationContent()

        // Returning here leaves iconsState untouched, so observers keep seeing its last value,
        // such as Idle or an earlier Error.
        if (!localizationSuccess) return
        val newState = when (iconsState.value) {
            UpdateState.Idle,
            UpdateState.Success,
            is UpdateState.Error,
            -> {
                iconsState.value = UpdateState.Loading
                iconsState.value = iconsRepository.refreshFamilies().toContentState()
                iconsState.value
            }

            UpdateState.Loading -> iconsState.filter { it != UpdateState.Loading }.first()
        }
        AppLogger.log("[Global Fonts] update icons content status: $newState")
    }

    private suspend fun updateKeyboardsContent() {
        AppLogger.log("[Global Fonts] update keyboards content")
        // During a foreground round keyboards, themes and icons each call this; when they overlap,
        // the first sets localization to Loading and the others wait for its result rather than
        // loading it again.
        val localizationSuccess = updateLocalizationContent()

        if (!localizationSuccess) return
        val newState = when (keyboardsState.value) {
            UpdateState.Idle,
            UpdateState.Success,
            is UpdateState.Error,
            -> {
                keyboardsState.value = UpdateState.Loading
                keyboardsState.value = loadAndUpdateRaldeVan.loadAndUpdate().toContentState()
                keyboardsState.value
            }

            UpdateState.Loading -> keyboardsState.filter { it != UpdateState.Loading }.first()
        }
        AppLogger.log("[Global Fonts] update keyboards content status: $newState")
    }

    private suspend fun updateKeywordsContent() {
        AppLogger.log("[Global Fonts] update key words content")
        // Keywords do not depend on localization and start at once.
        val newState = when (keywordsState.value) {
            UpdateState.Idle,
            UpdateState.Success,
            is UpdateState.Error,
            -> {
                keywordsState.value = UpdateState.Loading
                keywordsState.value =
                    fetchAndDownloadKeywordsUseCase().toContentState()
                keywordsState.value
            }

            UpdateState.Loading -> keywordsState.filter { it != UpdateState.Loading }.first()
        }
        AppLogger.log("[Global Fonts] update key words content status: $newState")
    }

    private suspend fun updateThemesContent() {
        AppLogger.log("[Global Fonts] update themes content")
        val localizationSuccess = updateLocalizationContent()

        // A failed localization skips the theme load entirely; themesState is not set to Error.
        if (!localizationSuccess) return
        val newState = when (themesState.value) {
            UpdateState.Idle,
            UpdateState.Success,
            is UpdateState.Error,
            -> {
                themesState.value = UpdateState.Loading
                themesState.value = themesRepository.loadFamilies().toContentState()
                themesState.value
            }

            UpdateState.Loading -> themesState.filter { it != UpdateState.Loading }.first()
        }
        AppLogger.log("[Global Fonts] update themes content status: $newState")
    }

    /**
     * Maps a loader's Result to a state: success gives Success, failure gives Error carrying the
     * exception.
     */
    private fun Result<Unit>.toContentState(): UpdateState {
        return fold(
            onSuccess = {
                UpdateState.Success
            },
            onFailure = {
                UpdateState.Error(it)
            },
        )
    }

    /**
     * Returns at once; if a keyboard load is already running, this launch only waits for it.
     */
    override fun retryUpdateKeyboardsContent() {
        scope.launch {
            updateKeyboardsContent()
        }
    }

    /**
     * Runs localization then fonts in order; the Boolean from localization is ignored, so fonts
     * load even when localization fails.
     */
    override fun onConfigurationChanged() {
        scope.launch {
            updateLocalizationContent()
            updateFontsContent()
        }
    }

    override fun startContentUpdating() {
        // A second call while the collection is still active does nothing, so there is never more
        // than one collection.
        if (contentJob?.isActive == true) return
        contentJob = appStateRepository.stateFlow
            .filter { it == ServiceLifecycle.AppState.FOREGROUND }
            .onEach {
                // Each foreground emission launches a separate coroutine, so collection keeps
                // going; a round that overlaps a previous one joins its loads through the Loading
                // waits.
                scope.launch {
                    // awaitAll keeps the launched coroutine alive until all five updates finish;
                    // their return values are unused because each update writes its own state
                    // flow.
                    listOf(
                        async {
                            updateKeyboardsContent()
                        },
                        async {
                            updateThemesContent()
                        },
                        async {
                            updateIconsContent()
                        },
                        async {
                            updateFontsContent()
                        },
                        async {
                            updateKeywordsContent()
                        },
                    ).awaitAll()
                }
            }
            .launchIn(scope)
    }

    override fun retryUpdateIconsContent() {
        scope.launch {
            updateIconsContent()
        }
    }

    override fun retryUpdateThemesContent() {
        scope.launch {
            updateThemesContent()
        }
    }

    /**
     * Every caller gets the same shared, eagerly started flow.
     */
    override fun getStatusFlow(): StateFlow<ContentUpdatingStatus> {
        return contentState
    }

    private suspend fun updateLocalizationContent(): Boolean {
        AppLogger.log("[Global Fonts] update localization content")
        val newState = when (localizationState.value) {
            UpdateState.Idle,
            UpdateState.Success,
            is UpdateState.Error,
            -> {
                localizationState.value = UpdateState.Loading
                localizationState.value = loadAndSaveContentLocalizationValues().toContentState()
                localizationState.value
            }

            // The filter guarantees the value here is Success or Error, never Loading.
            UpdateState.Loading -> localizationState.filter { it != UpdateState.Loading }.first()
        }
        AppLogger.log("[Global Fonts] update localization content status: $newState")
        // For example, an Error from the loader gives false, and the dependent keyboard, theme or
        // icon update returns without loading.
        return newState == UpdateState.Success
    }
}
