/*
 * Hosts the keyboard setup tutorial as a Compose screen, passing step clicks and close requests to
 * SetupKeyboardViewModel. When the view is created it collects the view model's one-off events and
 * reports where the screen was opened from and whether the widget is active. It then hides the
 * widget. Each resume rechecks the keyboard status, and a back press goes through closeScreen
 * instead of popping directly.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import app.tutorial.bindings.IgnoreActivityResult
import bindings.SetupKeyboardArgs
import app.tutorial.bindings.TutorialEventLambda
import app.tutorial.bindings.WidgetsEventLambda
import app.keyboard.event.collectEvent
import app.ui.extensions.applyTopBottomInsets
import fragment.setFragmentListener
import app.sdk.widget.WidgetService

import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SetupKeyboardFragment : Fragment() {

    val viewModel: SetupKeyboardViewModel by viewModel()
    val args: SetupKeyboardArgs by navArgs()

    /**
     * Registered in a field initializer, which runs before the fragment is created, as the
     * Activity Result API requires; its result goes to IgnoreActivityResult.
     */
    val keyboardSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        IgnoreActivityResult()
    )

    /**
     * Turns the first back press into closeScreen and then disables itself, so later presses fall
     * through to other dispatcher callbacks until onViewCreated enables it again.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.closeScreen()
            if (isEnabled) {
                isEnabled = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the dispatcher only calls it while
        // the fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition as soon as the view leaves the window instead of waiting for
        // the fragment's view lifecycle.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            val screenViewModel: SetupKeyboardViewModel = koinViewModel()
            SetupKeyboardScreen(
                uiState = screenViewModel.state.collectAsState().value,
                onStepButtonClick = { screenViewModel.onStepClick(it) },
                onCloseButtonClick = screenViewModel::closeScreen,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from Android's input-method settings or picker: the keyboard's state is read again.
        viewModel.viewModelScope.launch { viewModel.checkKeyboardStatus() }
    }

    override fun onDestroy() {
        backPressCallback.remove()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyTopBottomInsets()

        // Bound to viewLifecycleOwner rather than the fragment, so event collection is tied to the
        // view's lifetime.
        viewModel.collectEvent(viewLifecycleOwner, TutorialEventLambda(this, 0))

        backPressCallback.isEnabled = true

        // isWidgetActive stays null when the host activity is not a WidgetService. It is read
        // before setVisible(false), so the view model gets the state from before the widget is
        // hidden.
        val widgetService = activity as? WidgetService
        val isWidgetActive = widgetService?.isActive()
        viewModel.onScreenOpened(args.openedFrom, isWidgetActive)
        widgetService?.setVisible(false)
        setFragmentListener(WidgetsEventLambda(this, 0))
    }
}
