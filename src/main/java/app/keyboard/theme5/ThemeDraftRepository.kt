/*
 * Keeps one theme draft in a state flow that observers read through draftState; each update
 * replaces the whole draft, and reset restores the defaults.
 */
package app.keyboard.theme5

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class ThemeDraftRepository {
    private val _draft = MutableStateFlow(KeyboardThemeDraft())
    val draftState: StateFlow<KeyboardThemeDraft>
        get() = _draft

    suspend fun updateDraft(draft: KeyboardThemeDraft) {
        _draft.value = draft
    }

    suspend fun resetDraft() {
        _draft.value = KeyboardThemeDraft()
    }

    companion object
}
