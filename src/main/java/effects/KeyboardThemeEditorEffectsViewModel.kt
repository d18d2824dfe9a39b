/*
 * Builds the list of animation previews for a keyboard theme editor and keeps each item's selected
 * flag in line with the editor's draft. One coroutine loads templates from the catalog, sorts them
 * by order, puts a "none_animation" entry first and publishes the list. Another watches the draft
 * and re-marks the item whose title equals the draft's selected template id. Either may finish
 * first, so the last seen id is kept in a shared field, which the loading coroutine reads when it
 * publishes.
 */
package effects

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loader.LayoutCatalog
import app.locale.ModuleProvider
import app.keyboard.theme5.ThemeDraftRepository
import app.keyboard.template.KeyboardTemplateAnimation as EmojiTemplate
import app.keyboard.template.KeyboardTemplateItem as EmojiItem
import app.actions.ExceptionObserver
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import app.actions.NoOpAction
import app.keyboard.event.EventObserver
import app.keyboard.event.SingleBufferedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class KeyboardThemeEditorEffectsViewModel internal constructor(
    private val dispatchers: ModuleProvider,
    internal val editor: ThemeDraftRepository,
    private val templates: LayoutCatalog,
    private val exceptions: ExceptionObserver,
) : ViewModel(), EventObserver<KeyboardThemeEditorEffectsViewModel.Effect> {

    sealed class Effect

    data class ViewState(
        val items: List<AnimationPreviewUi> = emptyList()
    )

    override fun events(): Flow<Effect> = effects.events()

    private val effects = SingleBufferedEvent<Effect>()

    private val mutableState = MutableStateFlow(ViewState())

    @Volatile
    private var selectedTemplateId: String? = null
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch(dispatchers.getTemplateSource() + exceptions.createExceptionHandler()) {

            // A draft change is acted on only after 150 ms with no newer emission, so rapid edits
            // cause one update.
            editor.draftState
                .debounce(150L)
                .collect { draft ->
                    selectedTemplateId = draft.selectedAnimationTemplateId
                    // Before the templates load, items is empty and this mapping changes nothing;
                    // the id waits in selectedTemplateId.
                    mutableState.update { current ->
                        val items = current.items.map {
                            // Selection matches on title, so a template's title serves as its id.
                            it.copy(isSelected = (it.title == draft.selectedAnimationTemplateId))
                        }
                        current.copy(items = items)
                    }
                }
        }

        viewModelScope.launch(dispatchers.getThemeRepository() + exceptions.getExceptionHandler(NoOpAction())) {
            val emojis = templates.getEmojis()

            // Example: templates with order 2 and 1 come out as [1, 2]; the entry inserted at
            // index 0 then makes three items.
            val preview = emojis.sortedBy(EmojiTemplate::order).map { emojiTemplate ->
                AnimationPreviewUi(
                    title = emojiTemplate.title,
                    previewPath = emojiTemplate.previewPath,
                    itemPathList = emojiTemplate.items.map(EmojiItem::path),
                    isSelected = false
                )
            }.toMutableList()

            // Leading entry that carries no animation items
            preview.add(
                index = 0,
                element = AnimationPreviewUi(
                    title = "none_animation",
                    previewPath = "",
                    itemPathList = emptyList(),
                    isSelected = false
                )
            )
            // Replaces the whole list, flagging the item that matches the last seen draft.
            // Flags are set again on the next draft emission.
            mutableState.update {
                // The field is read once, so the whole list is compared against a single id even
                // if a draft arrives meanwhile.
                val selectedId = selectedTemplateId
                it.copy(items = preview.map { item -> item.copy(isSelected = (item.title == selectedId)) })
            }
        }
    }

    companion object
}
