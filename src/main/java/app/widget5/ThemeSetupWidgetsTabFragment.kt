/*
 * Shows the widgets tab of theme setup: a list backed by MelvoVikInstallAdapter and a loader, both
 * driven by the view model's uiState while the view is at least STARTED. One-shot events from the
 * view model go to EventDispatcher, and the size-selection result reaches
 * SelectWidgetSizeResultListener through the parent fragment. The view model is public and is read
 * by that listener and by ThemeSetupActionHandler through the fragment.
 */
package app.widget5

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.keyboard.event.collectEvent
import app.ui.extensions.fragmentAdapter
import app.consent.EventDispatcher
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentThemeSetupWidgetsTabBinding
import melvovik.MelvoVikInstallAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import app.consent.ProviderFunction
import theme.setup.icons.ServiceFactory

class ThemeSetupWidgetsTabFragment : Fragment(R.layout.fragment_theme_setup_widgets_tab) {

    val viewModel: ThemeSetupWidgetsTabViewModel by viewModel(
        parameters = { ProviderFunction(this, 1)() as ParametersHolder }
    )
    /**
     * This binds to the view already inflated from the layout given to the Fragment constructor,
     * so it can be read only between onViewCreated and onDestroyView, because requireView throws
     * outside that span.
     */
    private val binding: FragmentThemeSetupWidgetsTabBinding by viewBinding { fragment ->
        FragmentThemeSetupWidgetsTabBinding.bind(fragment.requireView())
    }
    private val widgetsAdapter: MelvoVikInstallAdapter by fragmentAdapter {
        ServiceFactory(this, 1)() as MelvoVikInstallAdapter
    }

    override fun onDestroyView() {
        // The adapter is detached while the binding is still readable and before
        // super.onDestroyView, so the destroyed list no longer holds the adapter.
        binding.widgetsList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.widgetsList.adapter = widgetsAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on the next start. The adapter and loader are therefore not updated while the
            // view is stopped, and each restart collects uiState again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState
                        .collect { state ->
                            widgetsAdapter.submitList(state.items)
                            binding.loader.isVisible = state.hasProgress
                        }
                }
            }
        }

        // Effects open the size selection or the get-coins screen.
        viewModel.collectEvent(viewLifecycleOwner) { event ->
            EventDispatcher(this, 1).invoke(event)
        }

        // Registering through parentFragment ties the listener to the parent's fragment manager,
        // so the result must be posted there under the same key. With no parent fragment, the
        // null-safe call registers nothing.
        parentFragment?.setFragmentResultListener(
            "SELECT_WIDGET_SIZE_RESULT",
            SelectWidgetSizeResultListener(this)
        )
    }
}
