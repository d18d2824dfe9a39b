package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme

import android.content.Context
import android.content.res.Configuration
import app.keyboard.compose.ThemeSource
import app.keyboard.interactor.KeyboardThemeInteractor
import app.theme.CurrentThemeFlowCollector
import app.theme.ThemeExceptionHandler
import app.theme.ThemeFlowMapper
import app.theme.ThemeKeyFlowMapper
import app.theme.ThemeLogger
import app.theme.ThemeRefResolver
import app.theme.group.ThemeId
import app.util2.AssetLoader
import app.util2.FileSource
import app.util2.SourcedPath
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Holds the keyboard's current theme. The selected theme id (and every emission of syncFlow)
 * is turned into a theme file reference, read and published in themeFlow.
 */
class ThemeManager(private val context: Context) : KoinComponent {

    private val assetLoader: AssetLoader by inject()
    private val keyboardThemeInteractor: KeyboardThemeInteractor by inject()

    /** Emitting here reads the current theme again (after its file was rewritten). */
    val syncFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate + ThemeExceptionHandler(CoroutineExceptionHandler)
    )

    val themeFlow: StateFlow<Theme> by lazy {
        val ids = combine(
            keyboardThemeInteractor.selectedThemeId,
            syncFlow.onStart { CurrentThemeFlowCollector(this).invokeSuspend() },
        ) { id, _ -> id }
        val refs = ThemeKeyFlowMapper(ids).map { ThemeRefResolver(this).resolve(it) }
        ThemeFlowMapper(refs, this)
            .onEach { ThemeLogger(it).log(); loaded.complete(Unit) }
            .stateIn(scope, SharingStarted.Eagerly, FALLBACK_THEME)
    }

    private val loaded = CompletableDeferred<Unit>()

    /** Returns once the first theme has been read. */
    suspend fun awaitInitialized() {
        themeFlow
        loaded.await()
    }

    /** The system is in night mode. */
    fun isNightMode(): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The current theme is a dark one. */
    fun isDarkTheme(): Boolean = themeFlow.value.isNightTheme

    /**
     * Reads the theme file that ref names ("assets:<path>" or "internal:<path>"); user and
     * advanced themes get the app's theme they were made from. A file that can't be read gives
     * the day theme from the assets.
     */
    suspend fun getTheme(themeId: ThemeId, ref: String): Theme = withContext(Dispatchers.IO) {
        val theme = readTheme(ref)
            ?: readTheme(ThemeSource.DEFAULT.value)
            ?: FALLBACK_THEME
        if (themeId !is ThemeId.DefaultTheme) {
            theme.copy(keyboardTheme = keyboardThemeInteractor.getThemeById(themeId.id))
        } else {
            theme
        }
    }

    private fun readTheme(ref: String): Theme? {
        val source = ref.substringBefore(':')
        val path = ref.substringAfter(':')
        val fileSource = if (source == "assets") FileSource.Assets else FileSource.Internal2
        return assetLoader.read(SourcedPath(fileSource, path))
            .mapCatching { assetLoader.json.decodeFromString(Theme.serializer(), it) }
            .onFailure { Timber.w("Failed to read theme $ref: $it") }
            .getOrNull()
    }

    companion object {
        /** Used until the first theme file is read, and when none can be. */
        val FALLBACK_THEME = Theme(name = "fallback")
    }
}
