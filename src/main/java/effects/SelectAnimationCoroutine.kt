/*
 * Applies a chosen preview to the editor's draft by copying its item paths into the theme config
 * and recording its title as the selected template.
 */
package effects

internal suspend fun selectAnimation(
    viewModel: KeyboardThemeEditorEffectsViewModel,
    item: AnimationPreviewUi
) {
    val editor = viewModel.editor
    val draft = editor.draftState.value
    val theme = draft.theme ?: return
    val config = theme.config

    val newDraft = draft.copy(
        theme = theme.copy(
            config = config.copy(
                buttonAnimationURLs = item.itemPathList
            )
        ),
        selectedAnimationTemplateId = item.title
    )

    editor.updateDraft(newDraft)

}
