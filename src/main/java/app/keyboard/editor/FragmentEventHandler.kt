/*
 * Turns fragment and view-model events into calls of a one-argument function, with type choosing
 * the branch. Type 0 treats target as the theme editor fragment and handles close or in-app review
 * actions. Type 1 treats it as the onboarding fragment and handles navigation, consent, toasts,
 * links and the notification permission. Any other type compares value with target as nullable
 * strings and returns the Boolean result. Branches 0 and 1 cast both target and value and return
 * Unit, so a mismatched pairing throws ClassCastException.
 */
package app.keyboard.editor

import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.keyboard.event.UiAction
import app.sdk.widget.WidgetActionListener
import app.sdk.widget.WidgetService
import app.ui.extensions.openLink
import app.ui.extensions.showToast
import app.ui.permission.prepareNotificationChannel
import app.ui.permission.requestPermissionsIfNeeded
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation.OnboardingViewModel.OnboardingEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.KeyboardThemeEditorFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.editor.KeyboardThemeEditorViewModel
import kotlinx.coroutines.launch

/** Handles fragment events; [type] selects which fragment [target] is. */
class FragmentEventHandler(val target: Any, val type: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val fragment = target as KeyboardThemeEditorFragment
                when (val event = value as KeyboardThemeEditorViewModel.Action) {
                    is KeyboardThemeEditorViewModel.Action.Close -> {
                        val themeId = event.themeId
                        if (themeId != null) {
                            val previewViewModel = fragment.previewViewModel
                            // compareAndSet against null stores the selection request only when no
                            // other preview event is pending, so an existing event is kept rather
                            // than overwritten. popBackStack then runs whether or not a theme id
                            // was given.
                            previewViewModel.previewEvents.compareAndSet(
                                null,
                                UiAction.KeyboardAction.SelectUserThemeAfterCreation(themeId)
                            )
                        }
                        fragment.findNavController().popBackStack()
                    }
                    is KeyboardThemeEditorViewModel.Action.RequestInappReview -> {
                        val activity = fragment.activity as? MainActivity
                        if (activity != null) {
                            val mainViewModel = activity.mainViewModel
                            // The review request runs in the activity's main view model scope
                            // rather than the fragment's. It is skipped when the fragment is not
                            // attached to a MainActivity.
                            mainViewModel.viewModelScope.launch {
                                mainViewModel.requestInAppReview()
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val fragment = target as OnboardingFragment
                when (val event = value as OnboardingEvent) {
                    OnboardingEvent.NavigateMain -> {
                        // requireActivity throws when the fragment is detached, unlike the
                        // activity lookup in GatherConsent, which then does nothing. Each
                        // interface call is skipped if the activity does not implement that
                        // interface.
                        val listener = fragment.requireActivity() as? WidgetActionListener
                        listener?.onStop2()
                        val service = fragment.requireActivity() as? WidgetService
                        service?.start()
                    }
                    OnboardingEvent.GatherConsent -> {
                        val service = fragment.activity as? WidgetService
                        service?.markShown()
                    }
                    OnboardingEvent.ShowNoInternetAlert -> {
                        val message = fragment.requireContext()
                            .getString(R.string.error_message_no_internet_connection)
                        fragment.showToast(message)
                    }
                    OnboardingEvent.PrepareNotificationChannel -> {
                        // POST_NOTIFICATIONS is a runtime permission from API 33. On those
                        // versions, channel preparation through FragmentInitializer type 1 is
                        // passed as the callback to the permission request. Older versions prepare
                        // the channel directly.
                        if (Build.VERSION.SDK_INT >= 33) {
                            fragment.requestPermissionsIfNeeded(
                                arrayOf("android.permission.POST_NOTIFICATIONS"),
                                fragment.permissionLauncher,
                            ) { FragmentInitializer(fragment, 1)() }
                        } else {
                            val activity = fragment.activity
                            if (activity != null) {
                                prepareNotificationChannel(activity)
                            }
                        }
                    }
                    is OnboardingEvent.OpenWebBrowserUrl -> fragment.openLink(event.url)
                    is OnboardingEvent.ShowErrorMessage -> fragment.showToast(event.message)
                    is OnboardingEvent.EmptyEvent -> {
                        // Clears the message text but leaves the view visible.
                        val textView = fragment.binding.messageText
                        textView.text = null
                        textView.visibility = View.VISIBLE
                    }
                }
                return Unit
            }
            else -> {
                // The cast accepts null, so two nulls compare equal and the result is true.
                val expected = target as String?
                return (value as String?) == expected
            }
        }
    }
}
