/*
 * Builds the list of key-shape presets shown in the theme editor, and writes the user's slider,
 * colour and shape choices into a shared draft held by editorInteractor. At construction, one
 * coroutine loads templates from templateRepository and converts each into a ButtonPreviewUi. It
 * then puts four built-in corner-radius presets ahead of them and publishes the list through
 * uiState. A second coroutine collects draftState for the life of the view model, records the
 * first non-null text and keyboard colours, and re-flags whichever preset's title equals the
 * draft's selectedButtonTemplateId. Every setter reads draftState.value, copies it with one or a
 * few fields changed and passes the copy to updateDraft, so each write starts from whatever the
 * draft holds at that moment.
 */
package app.keyboard.buttonpreset

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.ExceptionObserver
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import app.actions.NoOpAction
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import app.loader.LayoutCatalog
import app.locale.ModuleProvider
import app.locale.ResourceProvider
import app.keyboard.theme5.ThemeDraftRepository
import colorpicker.ThemeColor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.button.ButtonConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * dispatcherProvider and editorInteractor are internal so that package-level extensions such as
 * onBgBrightnessChangedCoroutine can read and update the same draft. The EventObserver<ViewEvent>
 * contract is delegated to a SingleBufferedEvent instance created with the view model.
 */
class KeyboardThemeEditorKeysViewModel internal constructor(
    internal val dispatcherProvider: ModuleProvider,
    internal val editorInteractor: ThemeDraftRepository,
    private val templateRepository: LayoutCatalog,
    private val exceptionsEmitter: ExceptionObserver,
    private val resourceProvider: ResourceProvider,
) : ViewModel(),
    EventObserver<KeyboardThemeEditorKeysViewModel.ViewEvent> by SingleBufferedEvent() {

    /**
     * Only this class writes the state; the UI observes the read-only uiState view of the same
     * flow.
     */
    private val mutableState = MutableStateFlow(ViewState())
    val uiState = mutableState.asStateFlow()

    init {
        // Runs once per view model instance. If loading throws, the error goes to the handler from
        // exceptionsEmitter and buttonTemplates keeps its empty default, because the update below
        // is never reached.
        viewModelScope.launch(dispatcherProvider.getThemeRepository() + exceptionsEmitter.createExceptionHandler()) {
            // Templates are sorted by their order field before mapping, so after the built-ins
            // they appear in ascending order; for orders 3, 1, 2 the list shows 1, 2, 3.
            val buttonTemplates = templateRepository.getSymbols()
                .sortedBy { it.order }
                .map { info ->
                    ButtonPreviewUi(
                        title = info.title,
                        previewPath = info.previewPath,
                        info = ButtonTemplateConfigUi(
                            backspaceButton = info.info.backspaceButton?.run {
                                // A null button stays null through ?.run. A present one is rebuilt
                                // as a ButtonConfig from its thirteen fields passed by position,
                                // so this argument order must match ButtonConfig's constructor
                                // exactly, or values land in the wrong slots with no compile error
                                // when types agree.
                                ButtonConfig(
                                    backgroundImageName,
                                    backgroundImageNameHighlight,
                                    backgroundLandscapeImageName,
                                    backgroundImageNameCaps,
                                    backgroundLandscapeImageNameCaps,
                                    backgroundLandscapeImageNameHighlight,
                                    iconName,
                                    iconNameCaps,
                                    iconNameHighlight,
                                    textColor,
                                    textColorHighlight,
                                    popupBackground,
                                    popupTextColor,
                                )
                            },
                            emojiButton = info.info.emojiButton?.run {
                                ButtonConfig(
                                    backgroundImageName,
                                    backgroundImageNameHighlight,
                                    backgroundLandscapeImageName,
                                    backgroundImageNameCaps,
                                    backgroundLandscapeImageNameCaps,
                                    backgroundLandscapeImageNameHighlight,
                                    iconName,
                                    iconNameCaps,
                                    iconNameHighlight,
                                    textColor,
                                    textColorHighlight,
                                    popupBackground,
                                    popupTextColor
                                )
                            },
                            extraSymbolsSetButtons = info.info.extraSymbolsSetButtons?.run {
                                ButtonConfig(
                                    backgroundImageName,
                                    backgroundImageNameHighlight,
                                    backgroundLandscapeImageName,
                                    backgroundImageNameCaps,
                                    backgroundLandscapeImageNameCaps,
                                    backgroundLandscapeImageNameHighlight,
                                    iconName,
                                    iconNameCaps,
                                    iconNameHighlight,
                                    textColor,
                                    textColorHighlight,
                                    popupBackground,
                                    popupTextColor
                                )
                            },
                            keyboardButtons = (info.info.keyboardButtons ?: emptyList()).map {
                                // A null keyboardButtons becomes an empty outer list. Each inner
                                // row is converted element by element, so the row structure and
                                // the count of keys per row are kept as loaded.
                                it.map {
                                    ButtonConfig(
                                        it.backgroundImageName,
                                        it.backgroundImageNameHighlight,
                                        it.backgroundLandscapeImageName,
                                        it.backgroundImageNameCaps,
                                        it.backgroundLandscapeImageNameCaps,
                                        it.backgroundLandscapeImageNameHighlight,
                                        it.iconName,
                                        it.iconNameCaps,
                                        it.iconNameHighlight,
                                        it.textColor,
                                        it.textColorHighlight,
                                        it.popupBackground,
                                        it.popupTextColor
                                    )
                                }
                            },
                            nextKeyboardButton = info.info.nextKeyboardButton?.run {
                                ButtonConfig(
                                    backgroundImageName,
                                    backgroundImageNameHighlight,
                                    backgroundLandscapeImageName,
                                    backgroundImageNameCaps,
                                    backgroundLandscapeImageNameCaps,
                                    backgroundLandscapeImageNameHighlight,
                                    iconName,
                                    iconNameCaps,
                                    iconNameHighlight,
                                    textColor,
                                    textColorHighlight,
                                    popupBackground,
                                    popupTextColor
                                )
                            },
                            numbersSetButtons = info.info.numbersSetButtons?.run {
                                ButtonConfig(
                                    backgroundImageName,
                                    backgroundImageNameHighlight,
                                    backgroundLandscapeImageName,
                                    backgroundImageNameCaps,
                                    backgroundLandscapeImageNameCaps,
                                    backgroundLandscapeImageNameHighlight,
                                    iconName,
                                    iconNameCaps,
                                    iconNameHighlight,
                                    textColor,
                                    textColorHighlight,
                                    popupBackground,
                                    popupTextColor
                                )
                            },
                            returnButton = info.info.returnButton?.run {
                                ButtonConfig(
                                    backgroundImageName,
                                    backgroundImageNameHighlight,
                                    backgroundLandscapeImageName,
                                    backgroundImageNameCaps,
                                    backgroundLandscapeImageNameCaps,
                                    backgroundLandscapeImageNameHighlight,
                                    iconName,
                                    iconNameCaps,
                                    iconNameHighlight,
                                    textColor,
                                    textColorHighlight,
                                    popupBackground,
                                    popupTextColor
                                )
                            },
                            shiftButton = info.info.shiftButton?.run {
                                ButtonConfig(
                                    backgroundImageName,
                                    backgroundImageNameHighlight,
                                    backgroundLandscapeImageName,
                                    backgroundImageNameCaps,
                                    backgroundLandscapeImageNameCaps,
                                    backgroundLandscapeImageNameHighlight,
                                    iconName,
                                    iconNameCaps,
                                    iconNameHighlight,
                                    textColor,
                                    textColorHighlight,
                                    popupBackground,
                                    popupTextColor
                                )
                            },
                            spaceButton = info.info.spaceButton?.run {
                                ButtonConfig(
                                    backgroundImageName,
                                    backgroundImageNameHighlight,
                                    backgroundLandscapeImageName,
                                    backgroundImageNameCaps,
                                    backgroundLandscapeImageNameCaps,
                                    backgroundLandscapeImageNameHighlight,
                                    iconName,
                                    iconNameCaps,
                                    iconNameHighlight,
                                    textColor,
                                    textColorHighlight,
                                    popupBackground,
                                    popupTextColor
                                )
                            },
                        ),
                        infoJson = info.infoJson,
                        roundCornerValue = null,
                        isSelected = false,
                        rootResourcePath = info.rootResourcePath,
                    )
                }
            // Built-in presets carry no button configs, an empty infoJson and rootResourcePath,
            // and only a corner radius. Their preview is an android.resource URI built from the
            // app's package name and the drawable id. Applying one through previewButtonShape
            // therefore clears every button slot of the theme config and sets keyRoundCornerValue.
            val defaultButtonTemplates = DefaultButtonPreviews.map {
                ButtonPreviewUi(
                    title = it.title,
                    previewPath = "android.resource://${resourceProvider.getPackageName()}/${it.previewIconResId}",
                    info = ButtonTemplateConfigUi(
                        backspaceButton = null,
                        emojiButton = null,
                        extraSymbolsSetButtons = null,
                        keyboardButtons = emptyList(),
                        nextKeyboardButton = null,
                        numbersSetButtons = null,
                        returnButton = null,
                        shiftButton = null,
                        spaceButton = null,
                    ),
                    infoJson = "",
                    roundCornerValue = it.roundCornerValue,
                    isSelected = false,
                    rootResourcePath = "",
                )
            }
            // The built-in corner shapes come first, before the loaded templates.
            val currentList = buttonTemplates.toMutableList()
            // Inserting at index 0 keeps the four built-ins in their declared order, so the list
            // starts default 50, default 9, default 5, default 0, followed by the sorted
            // templates.
            currentList.addAll(0, defaultButtonTemplates)
            // isSelected is set here from the current draft; the draft collector below keeps it in
            // step with later emissions.
            mutableState.update {
                // Selection is matched by title, not by any separate id: a draft whose
                // selectedButtonTemplateId is "default 9" flags that built-in. If two presets
                // share a title, both are flagged, and a null id flags none.
                val selectedId = editorInteractor.draftState.value.selectedButtonTemplateId
                it.copy(buttonTemplates = currentList.map { item -> item.copy(isSelected = item.title == selectedId) })
            }
        }
        // Collects draftState for as long as viewModelScope lives, on the context from
        // getTemplateSource, with failures passed to the handler built around NoOpAction.
        viewModelScope.launch(dispatcherProvider.getTemplateSource() + exceptionsEmitter.getExceptionHandler(NoOpAction())) {
            // initialTextColor and initialKeyboardColor are captured once, on the first emission
            // whose textColor is non-null. Later colour changes leave them untouched, so they keep
            // the colours the draft had when the editor first saw them. The keyboard colour is
            // taken together with the text colour, even if it is null at that moment.
            editorInteractor.draftState.collect { draft ->
                if (uiState.value.initialTextColor == null && draft.textColor != null) {
                    mutableState.update {
                        it.copy(
                            initialTextColor = draft.textColor,
                            initialKeyboardColor = draft.keyboardColor,
                        )
                    }
                }
                // Runs on every emission. If one arrives before the loading coroutine publishes
                // the list, it maps an empty list, and the loader's own selection pass at publish
                // time covers that gap.
                mutableState.update {
                    val buttonTemplates = it.buttonTemplates.map { item ->
                        item.copy(
                            isSelected = item.title == draft.selectedButtonTemplateId
                        )
                    }
                    it.copy(
                        buttonTemplates = buttonTemplates,
                    )
                }
            }
        }
    }

    /**
     * Each slider change starts its own coroutine in viewModelScope, which writes bgBrightness
     * through the package-level extension; rapid changes launch one coroutine per value.
     */
    fun onSliderBrightnessChanged(progress: Int) {
        viewModelScope.launch { onBgBrightnessChangedCoroutine(progress) }
    }

    /**
     * Same pattern as the brightness slider, routed through keyBgTransparencyChanged so the write
     * can also be called directly from a coroutine.
     */
    fun onSliderKeyBackgroundTransparencyChanged(progress: Int) {
        viewModelScope.launch { keyBgTransparencyChanged(progress) }
    }

    /**
     * Any Int is stored as given. Only keyBgTransparency changes; other fields keep whatever
     * draftState held when this ran.
     */
    suspend fun keyBgTransparencyChanged(transparency: Int) {
        editorInteractor.updateDraft(editorInteractor.draftState.value.copy(keyBgTransparency = transparency))
    }

    /**
     * Copies the current draft with only keyboardColor replaced, then hands it to updateDraft; the
     * collector sees the new value as a fresh draft emission.
     */
    fun onKeyboardColorChanged(color: ThemeColor) {
        viewModelScope.launch {
            editorInteractor.updateDraft(editorInteractor.draftState.value.copy(keyboardColor = color))
        }
    }

    /**
     * After the collector has captured initialTextColor, a change made here updates the draft's
     * textColor but not that captured initial value.
     */
    fun onKeyboardTextColorChanged(color: ThemeColor) {
        viewModelScope.launch {
            editorInteractor.updateDraft(editorInteractor.draftState.value.copy(textColor = color))
        }
    }

    /**
     * Marks the preset as the draft's chosen template; the draft collector then flags it in the list.
     */
    suspend fun selectKeyShape(preview: ButtonPreviewUi) {
        // The preview's title becomes the stored id, and the collector flags the matching list
        // item on the next emission. Selecting leaves the theme config as it is;
        // previewButtonShape applies the buttons separately.
        editorInteractor.updateDraft(editorInteractor.draftState.value.copy(selectedButtonTemplateId = preview.title))
    }

    /**
     * Puts the preset's buttons, corner radius and resource root into the draft theme, so the preview
     * keyboard shows them. Without a draft theme nothing is written.
     */
    suspend fun previewButtonShape(preview: ButtonPreviewUi) {
        val draft = editorInteractor.draftState.value
        val theme = draft.theme ?: return
        val info = preview.info
        // All nine button slots are replaced, nulls included, so a preset lacking a button clears
        // that slot instead of keeping the old one. keyRoundCornerValue is null for loaded
        // templates and, for example, 9f for "default 9".
        editorInteractor.updateDraft(
            draft.copy(
                theme = theme.copy(
                    config = theme.config.copy(
                        backspaceButton = info.backspaceButton,
                        emojiButton = info.emojiButton,
                        extraSymbolsSetButtons = info.extraSymbolsSetButtons,
                        keyboardButtons = info.keyboardButtons,
                        nextKeyboardButton = info.nextKeyboardButton,
                        numbersSetButtons = info.numbersSetButtons,
                        returnButton = info.returnButton,
                        shiftButton = info.shiftButton,
                        spaceButton = info.spaceButton,
                        rootButtonResourcePath = preview.rootResourcePath,
                        keyRoundCornerValue = preview.roundCornerValue,
                    )
                )
            )
        )
    }

    /**
     * The initial colours stay null until the draft first reports a non-null text colour;
     * buttonTemplates stays empty until loading finishes.
     */
    data class ViewState(
        val buttonTemplates: List<ButtonPreviewUi> = emptyList(),
        val initialTextColor: ThemeColor? = null,
        val initialKeyboardColor: ThemeColor? = null,
    )

    sealed class ViewEvent

    private fun ButtonConfig.withLabel(label: String) =
        copy(textColor = label, popupTextColor = label)

    /**
     * A built-in preset: a title that doubles as its selection id, a drawable shown as its
     * preview, and the corner radius written into the theme config.
     */
    private data class DefaultButtonPreview(
        val title: String,
        val previewIconResId: Int,
        val roundCornerValue: Float,
    )

    companion object {
        // Order here is the display order at the top of the list. Titles are the selection ids, so
        // after a title is renamed, a draft whose selectedButtonTemplateId holds the old title
        // matches no preset.
        private val DefaultButtonPreviews = listOf(
            DefaultButtonPreview(
                title = "default 50",
                previewIconResId = R.drawable.ic_keyboard_editor_key_shape_50pcnt,
                roundCornerValue = 40f,
            ),
            DefaultButtonPreview(
                title = "default 9",
                previewIconResId = R.drawable.ic_keyboard_editor_key_shape_9pt,
                roundCornerValue = 9f,
            ),
            DefaultButtonPreview(
                title = "default 5",
                previewIconResId = R.drawable.ic_keyboard_editor_key_shape_5pt,
                roundCornerValue = 5f,
            ),
            DefaultButtonPreview(
                title = "default 0",
                previewIconResId = R.drawable.ic_keyboard_editor_key_shape_0pt,
                roundCornerValue = 0f,
            ),
        )
    }
}
