/*
 * Keeps the My fonts screen's state from the repository's font list, the typed text, the picked
 * colour and the edit flag; every change goes through publish, which rebuilds the whole ViewState
 * and renders each preview anew. Actions such as creating, editing, deleting or sharing a font
 * leave as Events on the effect channel. A null font list means not loaded yet and shows only the
 * progress dialog; tapping a font writes its text to a PNG in the cache and shares it through
 * FileProvider.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts

import analytics.interactor.AnalyticsTracker
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.font.UserFont
import app.font.UserFontsRepository
import app.theme.source.ExtendedSourceHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.EffectChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.SingleEventChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.StateProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.common.GlyphPaths
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.adapter.MyFontItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.model.FontColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * My fonts: the fonts the user drew ([UserFontsRepository]), each written with the text typed above
 * the list in the colour picked; a tap shares the text as a picture, edit mode deletes or reopens one
 * in the font creator.
 */
class MyFontsViewModel(
    private val context: Context,
    private val repository: UserFontsRepository,
    analytics: AnalyticsTracker,
) : ViewModel(), EffectChannel<MyFontsViewModel.Event> by SingleEventChannel(), StateProvider<MyFontsViewModel.ViewState> {

    /**
     * EditFontEvent and DeleteFontEvent are not created here; they reach the channel through
     * onEvent.
     */
    sealed class Event {
        object CreateFontEvent : Event()
        data class EditFontEvent(val id: Long) : Event()
        data class DeleteFontEvent(val id: Long) : Event()
        data class ShareFontEvent(val text: String, val uri: Uri) : Event()
        data class ShowToastEvent(@StringRes val strRes: Int) : Event()
    }

    /**
     * The defaults, with the progress dialog shown, are the state before the first publish.
     */
    data class ViewState(
        val hasButtonAdd: Boolean = false,
        val hasJoinPremium: Boolean = false,
        val items: List<MyFontItem> = emptyList(),
        val hasControlButtons: Boolean = false,
        val hasControlButtonEdit: Boolean = false,
        val hasControlButtonAdd: Boolean = false,
        val hasControlButtonDone: Boolean = false,
        val hasProgressDialog: Boolean = true,
        val hasInputField: Boolean = false,
        val hasColorSelector: Boolean = false,
    )

    /** The screen's analytics events, sent as they happen. */
    class EditorEvents(private val analytics: AnalyticsTracker) {
        fun send(event: ExtendedSourceHolder) = analytics.track(event)
    }

    val editorEvents = EditorEvents(analytics)

    private val mutableState = MutableStateFlow(ViewState())
    override val state: StateFlow<ViewState> = mutableState.asStateFlow()

    /**
     * Null until the repository's flow emits its first list; publish tells loading (null) apart
     * from no fonts (empty).
     */
    private var fonts: List<UserFont>? = null
    private var isEdit = false
    private var input = ""
    private var color = FontColor.BLACK

    init {
        viewModelScope.launch {
            repository.observeFonts().collect { list ->
                fonts = list
                // An emptied list leaves edit mode, so the next font added doesn't appear with
                // delete and edit buttons showing.
                if (list.isNullOrEmpty()) isEdit = false
                publish()
            }
        }
        viewModelScope.launch { repository.load() }
    }

    fun onEvent(event: Event) = event.send()

    fun onAddClick() = Event.CreateFontEvent.send()

    fun onEditClick() {
        isEdit = true
        publish()
    }

    fun onDoneClick() {
        isEdit = false
        publish()
    }

    fun onInputChanged(text: String) {
        input = text
        publish()
    }

    fun onInvalidInput() = Event.ShowToastEvent(R.string.can_t_type_this_symbol).send()

    fun onColorSelected(fontColor: FontColor) {
        color = fontColor
        publish()
    }

    /** The join button stays hidden (hasJoinPremium is false): drawing fonts is open to every user. */
    fun onJoinPremiumClick() = Unit

    fun onDeleteFont(id: Long) {
        // The list isn't touched here; it changes only when observeFonts emits again.
        viewModelScope.launch { repository.deleteFont(id) }
    }

    /** The list stays in edit mode for the next pick. */
    fun onDeleteDialogDismissed() = Unit

    /** Shares the text typed (or the font's name) written in the font, as a PNG picture. */
    fun onGridClick(item: MyFontItem) {
        val font = fonts?.firstOrNull { it.id == item.id } ?: return
        // Blank or whitespace-only input falls back to the font's name.
        val text = input.ifBlank { font.name }
        viewModelScope.launch {
            val uri = withContext(Dispatchers.IO) {
                // Built off the main thread, SHARE_HEIGHT px high per line, in the picked colour.
                val bitmap = GlyphPaths.bitmap(font, text, SHARE_HEIGHT, ContextCompat.getColor(context, color.color))
                // One file per font id in the cache's my_fonts folder, created if missing; sharing
                // the same font again overwrites it.
                val file = File(context.cacheDir, "my_fonts/${font.id}.png").apply { parentFile?.mkdirs() }
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                // The authority comes from name_file_provider and must match a declared
                // FileProvider whose paths cover the cache folder, or getUriForFile throws
                // IllegalArgumentException.
                FileProvider.getUriForFile(context, context.getString(R.string.name_file_provider), file)
            }
            Event.ShareFontEvent(text, uri).send()
        }
    }

    private fun publish() {
        val list = fonts
        val hasFonts = !list.isNullOrEmpty()
        // Preview glyph height: four times margin_10 in pixels, e.g. 100 px if margin_10 resolves
        // to 25 px.
        val sizePx = context.resources.getDimensionPixelSize(R.dimen.margin_10) * 4
        val colorInt = ContextCompat.getColor(context, color.color)
        // Null list: only the progress dialog. Empty list: only the add button. Fonts: the list,
        // input, colour selector and control buttons, with Edit and Add outside edit mode and Done
        // inside it.
        mutableState.value = ViewState(
            hasButtonAdd = list != null && list.isEmpty(),
            hasJoinPremium = false,
            items = list.orEmpty().map { font ->
                MyFontItem(font.id, font.name, GlyphPaths.render(font, input.ifBlank { font.name }, sizePx, colorInt), isEdit)
            },
            hasControlButtons = hasFonts,
            hasControlButtonEdit = hasFonts && !isEdit,
            hasControlButtonAdd = hasFonts && !isEdit,
            hasControlButtonDone = hasFonts && isEdit,
            hasProgressDialog = list == null,
            hasInputField = hasFonts,
            hasColorSelector = hasFonts,
        )
    }

    companion object {
        /**
         * Pixel height of one line of the shared picture.
         */
        private const val SHARE_HEIGHT = 160
    }
}
