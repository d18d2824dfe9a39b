/*
 * Shows the start screen and navigates once the splash view model decides where to go.
 * onViewCreated collects that model's navigation events against the view lifecycle, and
 * handleEvent turns each event into a navigation call.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.start_navigation

import actions.ActionHandler
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.SplashViewModel
import app.keyboard.event.collectEvent
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class StartNavigationFragment :
    Fragment(R.layout.fragment_start_navigation),
    ActionHandler {
    /**
     * Scoped to the host activity, so this fragment shares one instance with the activity instead
     * of owning its own.
     */
    private val viewModel by activityViewModel<SplashViewModel>()
    private var observeHandle: Job? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val vm = viewModel
        // Drops any job kept from an earlier view before storing the new one, so observeHandle
        // refers only to the latest collection.
        observeHandle?.cancel()
        observeHandle = vm.collectEvent(viewLifecycleOwner, ::handleEvent)
    }

    /** Opens the screen that the splash decided on (see SplashViewModel.navigateToNextScreen). */
    private fun handleEvent(event: SplashViewModel.NavigationEvent) {
        // GarmeLix gets typed directions whose Bundle is built by StartNavigationDirections.
        // Onboarding takes no arguments. The main screen gets the event's own bundle unchanged.
        when (event) {
            is SplashViewModel.NavigationEvent.NavigateToGarmeLixScreen -> findNavController().navigate(
                StartNavigationDirections.OpenGarmeLix(event.placementValue, event.bannerType),
            )
            SplashViewModel.NavigationEvent.NavigateToNativeOnboardingScreen ->
                findNavController().navigate(R.id.openOnboarding)
            is SplashViewModel.NavigationEvent.NavigateToMainScreen ->
                findNavController().navigate(R.id.openMainScreen, event.bundle)
        }
    }
}
