/*
 * Shows the onboarding steps in a pager that only code can move, starting at the step held by the
 * activity-scoped OnboardingViewModel. The system bars are hidden while the fragment is started
 * and shown again on stop. Start also hides a WidgetService host's prompts, and stop runs
 * sendNotificationEarlyExit for a BannerListener host, both in the view model's scope. State and
 * one-off events are collected against the view lifecycle.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.presentation

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.extensions.getInsetsControllerOf
import app.ui.permission.PermissionSettings
import app.ui.permission.registerPermissionLauncher
import app.ui.permission.prepareNotificationChannel
import app.keyboard.event.collectEvent
import app.keyboard.editor.FragmentEventHandler
import app.sdk.widget.WidgetService
import banner2.BannerListener
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.feature_onboarding.databinding.FragmentOnboardingContainerBinding
import kotlinx.coroutines.launch
import onboarding.ui.HideViewOnClickListener
import onboarding.ui.OnboardingClickListener
import onboarding.ui.OnboardingPagerAdapter
import onboarding.ui.collectState
import onboarding.ui.sendNotificationEarlyExit
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import logging.AppLogger

class OnboardingFragment : Fragment(R.layout.fragment_onboarding_container) {

    val viewModel: OnboardingViewModel by activityViewModel()
    val binding: FragmentOnboardingContainerBinding by viewBinding(FragmentOnboardingContainerBinding::bind)

    val permissionLauncher = registerPermissionLauncher {
        AppLogger.log("[Onboarding] requestPermissionsResult $it")
        // A grant prepares the notification channel. A rationale flag of false after a denial means
        // the user refused for good: the app's settings open, where it can still be allowed.
        if (it.isNotEmpty() && it.values.any { granted -> !granted }) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                AppLogger.log("[Onboarding] should show request permission rationale")
            } else {
                AppLogger.log("[Onboarding] post notifications permission denied")
                activity?.let(PermissionSettings::open)
            }
        } else {
            activity?.let(::prepareNotificationChannel)
        }
    }

    override fun onDestroyView() {
        // The adapter was built with this fragment, so it is cleared before the view is torn down
        // rather than kept by the dead pager.
        binding.viewPagerSteps.adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Hide the system bars while onboarding is visible
        activity?.let {
            val controller = getInsetsControllerOf(it)
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
        (activity as? WidgetService)?.let { session ->
            val model = viewModel
            // The app flow's prompts wait while the onboarding runs.
            session.hide()
            // viewModelScope outlives the fragment's start and stop cycle, so onStop does not
            // cancel this work, and it runs again on every start.
            model.viewModelScope.launch(model.dispatcherProvider.getThemeRepository()) {
                SetNotificationEarlyExitCoroutine(this, model).invokeSuspend()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.let {
            val controller = getInsetsControllerOf(it)
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
        (activity as? BannerListener)?.let { output ->
            val model = viewModel
            model.viewModelScope.launch(model.dispatcherProvider.getThemeRepository()) {
                model.sendNotificationEarlyExit(output)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            viewPagerSteps.apply {
                // Swipes are off, so pages change only through code such as setCurrentItem.
                isUserInputEnabled = false
                offscreenPageLimit = 1
                adapter = OnboardingPagerAdapter(fragment = this@OnboardingFragment)
                // The step's ordinal is used as the page index, so OnboardingStep's order must
                // match the adapter's page order; false jumps without animation.
                setCurrentItem(viewModel.gdprState.value.ordinal, false)
            }
            tvContinueButton.setOnClickListener(OnboardingClickListener(this@OnboardingFragment))
            debugInfo.setOnClickListener(HideViewOnClickListener())
        }
        val owner: LifecycleOwner = viewLifecycleOwner
        // Tied to the view lifecycle, so collection stops when the view is destroyed and starts
        // again with the next view.
        owner.lifecycleScope.launch { collectState() }
        val eventHandler = FragmentEventHandler(this@OnboardingFragment, 1)
        // Events are collected against the same view owner, so they reach only a live view.
        viewModel.collectEvent(owner) { eventHandler(it) }
    }
}
