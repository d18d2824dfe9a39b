package font.interactor

import app.font.CategoriesFlowMapper
import app.keyboard.layout.KeyboardScript
import app.keyboard.model.UnicodeFont
import app.keyboard.model.UnicodeFontCategory
import app.loader.UnicodeFontRepository
import app.state.Library
import interactor.Clipboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The unicode-font interactor that the fonts tab, the keyboard font header and the rewarded unlock
 * read: the fonts of a script from the repository (raw/unicode_fonts, unicode_fonts_ru), their
 * categories, the font selected for the script of the current keyboard language, and whether the
 * locked fonts are unlocked for the rewarded period.
 */
internal class UnicodeFontInteractorImpl(
    private val unicodeFontRepository: UnicodeFontRepository,
    private val keyboardLanguagesInteractor: Clipboard,
) : Library {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The script of the selected keyboard language. */
    private val script: Flow<KeyboardScript> =
        keyboardLanguagesInteractor.languages.map { it.layoutGroup }.distinctUntilChanged()

    /** Id of the font selected for the current script (LTN and CYR keep one each). */
    override val status: StateFlow<Int> = script
        .flatMapLatest { selectedFlow(it) }
        .stateIn(scope, SharingStarted.Eagerly, selectedFlow(keyboardLanguagesInteractor.languages.value.layoutGroup).value)

    private fun selectedFlow(script: KeyboardScript): StateFlow<Int> = when (script) {
        KeyboardScript.LTN -> unicodeFontRepository.getFontFlow()
        KeyboardScript.CYR -> unicodeFontRepository.getSelectedFontFlow()
    }

    override fun isEnabled(): StateFlow<Boolean> = unicodeFontRepository.observeFontChanges()

    override fun fonts(script: KeyboardScript): Flow<List<UnicodeFont>> =
        unicodeFontRepository.getByLayoutGroupFlow(script)

    override fun categories(script: KeyboardScript): Flow<List<UnicodeFontCategory>> =
        CategoriesFlowMapper(unicodeFontRepository.getFontSource(script))

    override fun allFonts(): Flow<List<UnicodeFont>> =
        combine(KeyboardScript.entries.map { unicodeFontRepository.getFontPager(it) }) { it.toList().flatten() }

    override suspend fun load(): Any? = unicodeFontRepository.prepare()

    override fun select(capacity: Int, script: KeyboardScript) {
        unicodeFontRepository.setFontForGroup(capacity, script)
    }

    override fun font(index: Int): Flow<UnicodeFont?> = unicodeFontRepository.observeFont(index)

    override suspend fun refresh(): Any? = unicodeFontRepository.restoreFonts()
}
