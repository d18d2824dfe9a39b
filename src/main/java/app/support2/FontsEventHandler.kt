package app.support2

import app.init.GlobalNavDirections
import app.keyboard.event.UiAction
import app.ui.extensions.FocusWaitListener
import app.ui.extensions.createInsetsController
import app.ui.system.getInputMethod
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppValueOpenedFrom
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.FontsDressingTabViewModel
import navigation.FragmentNavigator

class FontsEventHandler(@JvmField val target: Any?, @JvmField val mode: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            // Mode 0 wraps the entry in a disposer; arg is ignored.
            0 -> return EntryDisposer(target as ContentHolder.Entry)

            else -> {
                val fragment = target as FontsDressingTabFragment
                when (val action = arg as FontsDressingTabViewModel.Event) {
                    is FontsDressingTabViewModel.Event.OpenGetCoins -> FragmentNavigator.navigate(
                        fragment,
                        GlobalNavDirections.openGetCoins(action.source)
                    )

                    // Navigates from the main tabs container rather than this fragment.
                    FontsDressingTabViewModel.Event.OpenKeyboardSetup -> {
                        FragmentNavigator.navigate(
                            fragment.mainTabsContainer,
                            GlobalNavDirections.OpenSetupKeyboardDirections(
                                AppValueOpenedFrom.FONTS
                            )
                        )
                    }

                    FontsDressingTabViewModel.Event.ShowInputMethodPicker -> {
                        val imm = fragment.requireContext().getInputMethod()
                        // Without an input method service the picker is silently skipped.
                        imm?.showInputMethodPicker()
                    }

                    FontsDressingTabViewModel.Event.ShowKeyboard -> {
                        // 0 is View.VISIBLE, so the input row is shown before focusing.
                        fragment.binding.inputLayoutGroup.visibility = 0

                        fragment.requireActivity().let { activity ->
                            val target = fragment.binding.fontInputLayout.fontInputView
                            val window = activity.window

                            if (target.hasFocus()) {
                                // Already focused, so the keyboard is shown at once; 8 is the IME
                                // insets type.
                                createInsetsController(activity, window, target).controller.show(8)
                            } else {
                                // The listener is registered before focus is requested, so the
                                // resulting focus change is not missed.
                                target.viewTreeObserver.addOnGlobalFocusChangeListener(
                                    FocusWaitListener(target, activity, window)
                                )

                                // Posted so focus is requested after the visibility change is
                                // processed.
                                target.post { target.requestFocus() }
                            }

                        }
                    }

                    // Rewarded unlock goes through the preview events with the APP source.
                    FontsDressingTabViewModel.Event.RequestRewardedUnlock -> {
                        fragment.previewViewModel
                            .value
                            .previewEvents
                            .post(
                                null,
                                UiAction.UnlockAction.RewardedUnlock(
                                    UiAction.UnlockAction.RewardedUnlock.UnlockSource.APP
                                )
                            )
                    }
                }
                // Every event yields Unit.
                return Unit
            }
        }
    }

}
