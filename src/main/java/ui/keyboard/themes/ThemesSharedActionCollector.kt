/*
 * Routes keyboard actions from the activity view model's shared events to the themes tab view
 * model while the fragment's view lifecycle is at least STARTED. The extension function keeps only
 * KeyboardAction values and hands each one to SharedActionEmitter. The emitter dispatches on the
 * action's subtype and then clears the matching value from previewEvents.
 */
package ui.keyboard.themes

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import app.keyboard.event.UiAction
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.KeyboardThemesTabViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.tab.OnSelectUserThemeAfterCreation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class ThemesSharedActionCollector(
    private val fragment: KeyboardThemesTabFragment,
) {

    /**
     * Reads events and the lifecycle from the receiver fragment, while the emitter acts on the
     * fragment passed to the constructor.
     */
    suspend fun KeyboardThemesTabFragment.collectSharedAction() {
        activityViewModel.value.sharedEvents
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .filterIsInstance<UiAction.KeyboardAction>()
            .collect(SharedActionEmitter(fragment))

    }

    class SharedActionEmitter(
        private val fragment: KeyboardThemesTabFragment
    ) : FlowCollector<UiAction> {
        override suspend fun emit(value: UiAction) {
            // The cast succeeds on the path above because filterIsInstance lets only
            // KeyboardAction values through. Any other UiAction reaching emit would throw
            // ClassCastException.
            val action = value as UiAction.KeyboardAction
            when (action) {
                is UiAction.KeyboardAction.OpenKeyboardPreview -> {
                    fragment.keyboardThemesViewModel.onPreviewClicked(
                        action.categoryId,
                        action.previewId,
                    )
                }

                is UiAction.KeyboardAction.SelectUserThemeAfterCreation -> {
                    // A creation action with a null theme id does nothing here apart from the
                    // clearing step below.
                    if (action.userKeyboardThemeId != null) {
                        fragment.keyboardThemesViewModel.viewModelScope.launch {
                            OnSelectUserThemeAfterCreation(fragment.keyboardThemesViewModel)()
                        }
                    }
                }

                else -> {
                    // Every other keyboard action opens the background selection for a user theme.
                    fragment.keyboardThemesViewModel.sendEvent(
                        viewModelScope = fragment.keyboardThemesViewModel.viewModelScope,
                        event = KeyboardThemesTabViewModel.Event.OpenSelectBackgroundUserTheme
                    )
                }
            }
            // Clears the handled action so it is not delivered again
            (fragment.activityViewModel.value).previewEvents.compareAndSet(action, null)
        }
    }
}
