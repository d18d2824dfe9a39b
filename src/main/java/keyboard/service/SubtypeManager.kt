/*
 * Keeps the keyboard's list of subtypes and the active subtype as state flows, which the rest of
 * the IME reads through the ImeSessionState methods. On construction a coroutine loads the IME
 * config from the assets. It then follows the enabled language settings and the first enabled
 * Latin layout, and rebuilds the subtype list and picks the current subtype whenever either of
 * them changes. dismiss and release step backward and forward through that list. Every change of
 * subtype goes through setCurrentSubtype, so the chosen language is passed back to the locale
 * store.
 */
package keyboard.service

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.core.ImeConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.key.CurrencySet
import app.ime.ImeSessionState
import app.keyboard.mapping.KeyLayoutState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.composing.Appender
import app.keyboard.mapping.KeyMappingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import interactor.Clipboard
import layout.LatinLayoutInteractor
import app.util2.AssetLoader
import app.util2.FileSource
import app.util2.SourcedPath
import java.util.Locale
import timber.log.Timber

class SubtypeManager(private val packageName: String) : ImeSessionState, KoinComponent, CoroutineScope by MainScope() {
    private val localeStore: Clipboard by inject()
    private val layoutRepository: LatinLayoutInteractor by inject()
    private val fileStorage: AssetLoader by inject()

    private val subtypesState = MutableStateFlow<List<Subtype>>(emptyList())
    /**
     * Holds Subtype.DEFAULT until the loader picks a subtype, and takes it again whenever a lookup
     * below finds nothing.
     */
    private val currentSubtypeState = MutableStateFlow(Subtype.DEFAULT)

    override fun getSessionFlow(): StateFlow<Subtype> = currentSubtypeFlow

    val subtypesFlow: StateFlow<List<Subtype>> = subtypesState.asStateFlow()
    val currentSubtypeFlow: StateFlow<Subtype> = currentSubtypeState.asStateFlow()

    override fun getSubtype(): Subtype = currentSubtypeFlow.value
    override fun getSubtypes(): List<Subtype> = subtypesFlow.value

    /**
     * Replaced from the IO coroutine once the asset config has been read. Until then, and if
     * reading or decoding fails, it is the config built from packageName alone.
     */
    private var imeConfig = ImeConfig(packageName)

    override fun getImeConfig(): ImeConfig = imeConfig

    // The layouts here type their characters as they are: the appender serves them all.
    private val appender = Appender()
    /**
     * Mappings are keyed by the appender's name, and the layout state starts on that same name, so
     * the two have to stay in step.
     */
    private val mappings = KeyMappingState(mapOf(appender.name to appender))
    private val layoutState = KeyLayoutState(appender.name)

    override fun mappingState(): KeyMappingState = mappings

    override fun layoutState(): KeyLayoutState = layoutState

    override fun getCurrencySet(subtypeToSearch: Subtype): CurrencySet {
        // Looks for a set whose name exactly matches the subtype's currencySetName; if none
        // matches, the result is CurrencySet.default().
        return imeConfig.currencySets.firstOrNull { it.name == subtypeToSearch.currencySetName }
            ?: CurrencySet.default()
    }

    // Switches to the subtype before the current one, wrapping around to the last one.
    override fun dismiss() {
        val subtypes = getSubtypes()
        val subtype = getSubtype()
        var previous = Subtype.DEFAULT
        var found = false
        // Walking the list backwards, the flag marks the current subtype, and the next candidate
        // seen becomes previous. For example, with [A, B, C] and B current, the walk C, B, A
        // yields A.
        for (candidate in subtypes.asReversed()) {
            if (found) {
                found = false
                previous = candidate
                continue
            }
            if (candidate == subtype) {
                found = true
            }
        }
        // A flag still set means the current subtype came last in the reversed walk, so it was
        // first in the list, and the choice wraps to the last one: with [A, B, C] and A current,
        // that is C. If the current subtype is absent or the list is empty, DEFAULT is chosen.
        setCurrentSubtype(if (found) subtypes.last() else previous)
    }

    // Switches to the subtype after the current one, wrapping around to the first one.
    override fun release() {
        val subtypes = getSubtypes()
        val subtype = getSubtype()
        var next = Subtype.DEFAULT
        var found = false
        for (candidate in subtypes) {
            if (found) {
                found = false
                next = candidate
                continue
            }
            if (candidate == subtype) {
                found = true
            }
        }
        // Works like dismiss but forward: with [A, B, C], B gives C and C wraps to A. A current
        // subtype that is not in the list gives DEFAULT.
        setCurrentSubtype(if (found) subtypes.first() else next)
    }

    init {
        launch(Dispatchers.IO) {
            // If the asset is missing or the JSON cannot be decoded, the error is only logged and
            // the default config is used, so the flows below always have a config to read.
            imeConfig = fileStorage.read(SourcedPath(FileSource.Assets, "ime/config.json"))
                .mapCatching { fileStorage.json.decodeFromString<ImeConfig>(it) }
                .getOrElse { e ->
                    Timber.d("Failed to retrieve IME config: $e")
                    ImeConfig(packageName)
                }

            // Emits the latinLayoutName of the first enabled layout, or an empty name when no
            // layout is enabled.
            val charactersLayoutFlow = layoutRepository.getAll()
                .map { layouts -> layouts.find { it.isEnabled }?.latinLayoutName.orEmpty() }

            fun Subtype.withCharactersLayout(name: String): Subtype {
                // Lowercases the name and adopts it only when one of layoutMaps matches it
                // ignoring case; otherwise the subtype keeps its own charactersLayout.
                val normalized = name.lowercase()
                return if (layoutMaps.any { it.name.lowercase() == normalized }) {
                    copy(charactersLayout = normalized)
                } else this
            }

            // Each enabled language tag becomes a Locale and is matched against the config's
            // subtypes. Tags with no matching subtype are dropped, and repeats are removed.
            localeStore.enabled
                .map { settings ->
                    settings.mapNotNull { setting ->
                        imeConfig.subtypes.find { it.locale == Locale(setting.languageTag) }
                    }.distinct()
                }
                .combine(charactersLayoutFlow) { subtypes, charactersLayout ->
                    subtypes.ifEmpty { listOf(Subtype.DEFAULT) }
                        .map { it.withCharactersLayout(charactersLayout) }
                }
                .collectLatest {
                    subtypesState.value = it
                    val activeLayout = localeStore.languages.value
                    val subtypes = getSubtypes()
                    // Prefers the subtype whose locale matches the language the locale store
                    // currently has selected.
                    val subtypeToActivate = subtypes.find {
                        it.locale == Locale(activeLayout.tag)
                    }
                    // The list always holds at least one subtype, because an empty match was
                    // replaced by DEFAULT above, so first() cannot fail here.
                    val languageToActivate = subtypeToActivate?.locale?.language ?: subtypes.first().locale.language
                    // The final lookup compares against a Locale built from the language code
                    // alone, and falls back to DEFAULT when no subtype has exactly that locale.
                    setCurrentSubtype(subtypes.find { it.locale == Locale(languageToActivate) } ?: Subtype.DEFAULT)
                }
        }
    }

    /**
     * dismiss, release and the loader all call this, so the locale store is given the new language
     * code each time the current subtype is set.
     */
    fun setCurrentSubtype(v: Subtype) {
        currentSubtypeState.value = v
        localeStore.selectLanguage(v.locale.language)
    }

    companion object
}
