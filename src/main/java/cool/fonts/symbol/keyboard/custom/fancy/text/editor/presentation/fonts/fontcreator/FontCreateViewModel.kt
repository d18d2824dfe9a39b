/*
 * Holds the font creator's drawing and rebuilds the whole ViewState in publish after every change,
 * from the map of letters to strokes, the current page index, the name and the save and hint
 * flags. The screen calls the click and change methods; one-off actions such as undo, redo, clear,
 * scrolling and dismissing go out as events rather than state. A stored font is loaded in init
 * before the first publish, so the first state already shows its letters and name. Done turns the
 * drawn strokes into SVG path strings and saves them through the repository.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.font.UserFont
import app.font.UserFontsRepository
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EffectChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.SingleEventChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.adapter.SelectGlyphModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.common.FontCreateHintUi
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.common.GlyphPaths
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.model.EditableModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The font creator: one page a letter (a to z) to draw, a name, and Done, which stores the font with
 * the letters drawn so far ([UserFontsRepository]). [fontId] opens a stored font to edit; null or 0
 * starts a new one.
 */
class FontCreateViewModel(
    private val fontId: Long?,
    private val repository: UserFontsRepository,
    private val context: Context,
) : ViewModel(), EffectChannel<FontCreateViewModel.Event> by SingleEventChannel(), StateProvider<FontCreateViewModel.ViewState> {

    sealed class Event {
        object Dismiss : Event()
        object ShowCancelDialog : Event()
        object Undo : Event()
        object Redo : Event()
        object Clear : Event()
        data class ScrollTo(val position: Int) : Event()
        data class Navigate(val directions: NavDirections) : Event()
    }

    /** The text under the canvas: the font's name (or its letters) written with the glyphs drawn so far. */
    data class Preview(val string: CharSequence)

    data class ViewState(
        val progressPercent: Int = 0,
        val pageCount: String = "",
        val hasUndo: Boolean = false,
        val hasRedo: Boolean = false,
        val hasEraser: Boolean = false,
        val selectGlyphModels: List<SelectGlyphModel> = emptyList(),
        val editableGlyph: EditableModel? = null,
        val preview: Preview? = null,
        val hasNext: Boolean = false,
        val hasPrev: Boolean = false,
        val fontName: String = "",
        val hasProgressDialog: Boolean = false,
        val currentHint: FontCreateHintUi? = null,
        val hasUnshownHints: Boolean = false,
    )

    /**
     * Only publish writes this, and each time it writes a complete new ViewState.
     */
    private val mutableState = MutableStateFlow(ViewState())
    override val state: StateFlow<ViewState> = mutableState.asStateFlow()

    /**
     * The hints-shown flag is kept here, so it outlives this view model.
     */
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    /**
     * Keyed by letter; a letter counts as drawn only when its undoItems list is not empty.
     */
    private val glyphs = LinkedHashMap<Char, EditableModel>()
    private var index = 0
    private var fontName = ""
    /**
     * Stays 0 for a new font; for a loaded font it holds that font's id, which saveFont receives
     * again.
     */
    private var storedId = 0L
    /**
     * Set by any stroke or name change and cleared after a save; onBackPressed uses it to decide
     * whether to ask first.
     */
    private var changed = false
    /**
     * Blocks a second save while one is running, and drives the progress dialog.
     */
    private var saving = false
    private var currentHint: FontCreateHintUi? = null

    init {
        viewModelScope.launch {
            // A fontId of null, 0 or below skips the lookup; if getFont finds nothing, the creator
            // starts blank.
            fontId?.takeIf { it > 0 }?.let { repository.getFont(it) }?.let { font ->
                storedId = font.id
                fontName = font.name
                // Each stored letter's SVG path string becomes that letter's undo history, drawn
                // in black.
                font.glyphs.forEach { (char, d) -> glyphs[char] = EditableModel(undoItems = GlyphPaths.fromSvg(d, Color.BLACK)) }
            }
            // Hints start at DrawCharacter until the user has clicked through the last one.
            if (!prefs.getBoolean(KEY_HINTS_SHOWN, false)) currentHint = FontCreateHintUi.DrawCharacter
            publish()
        }
    }

    fun selectGlyph(item: SelectGlyphModel) {
        // A char missing from LETTERS gives -1, which is coerced to 0, the letter a.
        index = LETTERS.indexOf(item.char).coerceAtLeast(0)
        publish()
    }

    fun onPathChanged(model: EditableModel) {
        // Stored under the current page's letter, so index must still point at the page the
        // drawing came from.
        glyphs[LETTERS[index]] = model
        changed = true
        publish()
    }

    fun onNextClick() = goTo(index + 1)

    fun onPrevClick() = goTo(index - 1)

    fun onUndoClick() = Event.Undo.send()

    fun onRedoClick() = Event.Redo.send()

    fun onEraseClick() = Event.Clear.send()

    fun onFontNameChanged(name: String?) {
        // Null and "" count as the same name, so an empty field that stays empty marks no change.
        if (name.orEmpty() == fontName) return
        fontName = name.orEmpty()
        changed = true
        publish()
    }

    fun onHintClick(hint: FontCreateHintUi) {
        // Moves to the next hint in enum order; past the last one the result is null, and the flag
        // is saved so the hints never return.
        currentHint = FontCreateHintUi.entries.getOrNull(hint.ordinal + 1)
        if (currentHint == null) prefs.edit().putBoolean(KEY_HINTS_SHOWN, true).apply()
        publish()
    }

    /** Stores the font with the letters drawn; with none drawn there is no font to store. */
    fun onDoneClick() {
        val drawn = drawnGlyphs()
        if (drawn.isEmpty() || saving) return
        saving = true
        publish()
        viewModelScope.launch {
            // A blank name gets a numbered default: with 3 stored fonts, the new one is given the
            // number 4.
            val name = fontName.trim().ifEmpty {
                context.getString(R.string.font_create_default_name, repository.load().size + 1)
            }
            repository.saveFont(UserFont(storedId, name, drawn))
            saving = false
            changed = false
            publish()
            // Dismiss is sent only after saveFont returns, so the screen closes on a stored font.
            Event.Dismiss.send()
        }
    }

    fun onBackPressed() = (if (changed) Event.ShowCancelDialog else Event.Dismiss).send()

    fun onCancelConfirmed() = Event.Dismiss.send()

    /** The user stays: the drawing is still here, nothing to restore. */
    fun onCancelDeclined() = Unit

    /** The drawing lives in this view model, so leaving the screen stops nothing. */
    fun onPause() = Unit

    fun onResume() = Unit

    private fun goTo(position: Int) {
        // Prev on a or Next on z falls out of range and does nothing.
        if (position !in LETTERS.indices) return
        index = position
        Event.ScrollTo(position).send()
        publish()
    }

    /**
     * Walks LETTERS in order, so the map is alphabetical, and leaves out letters with no strokes.
     */
    private fun drawnGlyphs(): Map<Char, String> = LETTERS.mapNotNull { char ->
        glyphs[char]?.undoItems?.takeIf { it.isNotEmpty() }?.let { char to GlyphPaths.toSvg(it) }
    }.toMap()

    private fun publish() {
        val drawn = drawnGlyphs()
        val current = glyphs[LETTERS[index]] ?: EditableModel()
        val font = UserFont(storedId, fontName, drawn)
        // With a blank name, the preview shows the whole alphabet in the drawn glyphs.
        val previewText = fontName.ifBlank { LETTERS.toString() }
        val previewSize = context.resources.getDimensionPixelSize(R.dimen.margin_10) * 3
        // Progress uses integer division: 13 drawn letters give 1300 / 26 = 50, and 1 gives 3.
        mutableState.value = ViewState(
            progressPercent = drawn.size * 100 / LETTERS.length,
            pageCount = "${index + 1}/${LETTERS.length}",
            hasUndo = current.undoItems.isNotEmpty(),
            hasRedo = current.redoItems.size > current.undoItems.size,
            hasEraser = current.undoItems.isNotEmpty(),
            selectGlyphModels = LETTERS.mapIndexed { i, char -> SelectGlyphModel(char, drawn[char].orEmpty(), i == index) },
            editableGlyph = current,
            preview = Preview(GlyphPaths.render(font, previewText, previewSize, Color.BLACK)),
            hasNext = index < LETTERS.length - 1,
            hasPrev = index > 0,
            fontName = fontName,
            hasProgressDialog = saving,
            currentHint = currentHint,
            hasUnshownHints = currentHint != null,
        )
    }

    companion object {
        const val LETTERS = "abcdefghijklmnopqrstuvwxyz"
        private const val PREFS = "font_creator"
        private const val KEY_HINTS_SHOWN = "hints_shown"
    }
}
