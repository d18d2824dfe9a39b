/*
 * Handles fonts-tab view-model events for a FontsDressingTabFragment. Each SettingsDevEvent
 * becomes navigation, an input-method picker, showing the text input with its keyboard, or a
 * rewarded-unlock request. Every mode value takes the same branch, and the handler returns Unit.
 */
package app.support2

import app.init.GlobalNavDirections
import app.keyboard.event.UiAction
import app.ui.extensions.FocusWaitListener
import app.ui.extensions.createInsetsController
import ui.focus.getInputMethod
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppValueOpenedFrom
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabViewModel
import app.navigation.FragmentNavigator

/**
 * target must be the fragment and each argument a SettingsDevEvent; other types fail the casts
 * with ClassCastException.
 */
class FontsEventHandler(@JvmField val target: Any?, @JvmField val mode: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            else -> {
                val fragment = target as FontsDressingTabFragment
                // Only OpenGetCoinsScreen carries data (its source); the other events are single
                // objects matched by equality.
                when (val action = arg as FontsDressingTabViewModel.SettingsDevEvent) {
                    is FontsDressingTabViewModel.SettingsDevEvent.OpenGetCoinsScreen -> FragmentNavigator.navigate(
                        fragment.findTabsContainer(),
                        GlobalNavDirections.openGetCoins(action.source)
                    )

                    FontsDressingTabViewModel.SettingsDevEvent.OpenInstallKeyboardScreen -> {
                        FragmentNavigator.navigate(
                            fragment.findTabsContainer(),
                            GlobalNavDirections.OpenSetupKeyboardDirections(
                                AppValueOpenedFrom.FONTS
                            )
                        )
                    }

                    FontsDressingTabViewModel.SettingsDevEvent.OpenSwitchKeyboard -> {
                        // getInputMethod may return null, in which case no picker is shown.
                        val imm = fragment.requireContext().getInputMethod()
                        imm?.showInputMethodPicker()
                    }

                    FontsDressingTabViewModel.SettingsDevEvent.ShowKeyboard -> {
                        // 0 is View.VISIBLE, so the input group is revealed before focus is
                        // handled.
                        fragment.binding.inputLayoutGroup.visibility = 0

                        fragment.requireActivity().let { activity ->
                            val target = fragment.binding.inputLayout.fontInputView
                            val window = activity.window

                            // If the view already has focus, the insets controller is shown at
                            // once. Otherwise a FocusWaitListener is registered and focus is
                            // requested on a later pass through post, so showing waits until focus
                            // arrives.
                            if (target.hasFocus()) {
                                createInsetsController(activity, window, target).show(8)
                            } else {
                                target.viewTreeObserver.addOnGlobalFocusChangeListener(
                                    FocusWaitListener(target, activity, window)
                                )

                                target.post { target.requestFocus() }
                            }

                        }
                    }

                    FontsDressingTabViewModel.SettingsDevEvent.OpenRewardedVideoDialog -> {
                        // compareAndSet from null posts the unlock action only when no preview
                        // event is pending, so an existing one is not overwritten.
                        fragment.previewViewModel
                            .previewEvents
                            .compareAndSet(
                                null,
                                UiAction.UnlockAction.OpenUnlockByRewarded(
                                    UiAction.UnlockAction.UnlockSource.APP
                                )
                            )
                    }
                }
                return Unit
            }
        }
    }

}
