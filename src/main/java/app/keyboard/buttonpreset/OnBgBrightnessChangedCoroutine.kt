/*
 * Stores a brightness slider value as the draft's bgBrightness, leaving other draft fields
 * unchanged.
 */
package app.keyboard.buttonpreset

internal suspend fun KeyboardThemeEditorKeysViewModel.onBgBrightnessChangedCoroutine(brightness: Int) {
    editorInteractor.updateDraft(
        editorInteractor.draftState.value.copy(
            bgBrightness = brightness,
        )
    )
}
