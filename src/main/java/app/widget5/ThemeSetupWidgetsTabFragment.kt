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
import app.thumbnails.fragmentAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentThemeSetupWidgetsTabBinding
import app.widget5.ThemeSetupWidgetsTabViewModel.Effect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.widgets.adapter.ThemeSetupWidgetsAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ThemeSetupWidgetsTabFragment : Fragment(R.layout.fragment_theme_setup_widgets_tab) {

    /**
     * The ViewModel receives this fragment's arguments, and requireArguments throws if none were
     * set.
     */
    val viewModel: ThemeSetupWidgetsTabViewModel by viewModel(
        parameters = { parametersOf(requireArguments()) }
    )
    private val binding: FragmentThemeSetupWidgetsTabBinding by viewBinding { fragment ->
        FragmentThemeSetupWidgetsTabBinding.bind(fragment.requireView())
    }
    private val widgetsAdapter: ThemeSetupWidgetsAdapter by fragmentAdapter(
        providerFactory = {
            ThemeSetupWidgetsAdapter(ThemeSetupActionHandler(this))
        }
    )

    override fun onDestroyView() {
        // The adapter lives in the fragment and outlives the view. Detaching it stops the adapter
        // from keeping the old RecyclerView alive.
        binding.widgetsList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.widgetsList.adapter = widgetsAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            // State is collected only while STARTED, and collection restarts when the view returns
            // to that state.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.readUiState
                        .collect { state ->
                            widgetsAdapter.submitList(state.items)
                            binding.loader.isVisible = state.isProgressVisible
                        }
                }
            }
        }

        viewModel.collectEvent(viewLifecycleOwner) { event ->
            when (event) {
                is Effect.OpenSelectWidgetSize -> widgetCreationFlow.openSelectWidget(
                    widget = event.widgetName,
                    apiQuoteString = event.apiQuoteString,
                )
                Effect.ApplyWidgetChanges -> keyboardLifeCycle.applyChanges()
                is Effect.InitialInstalledState -> {
                    // The fragment switches to position 4 only when no item in the adapter's
                    // current list is installed. first() throws if installedWidget is empty.
                    if (widgetsAdapter.currentList.map { it.installed }.none { it }) {
                        val installedWidget = event.installedWidget.first()
                        (parentFragment as ThemeSetupFragment).changeTo(
                            position = 4,
                            selectedSize = installedWidget.size,
                            widgetType = installedWidget.type,
                        )
                    }
                }
            }
        }

        // The listener is registered through the parent's fragment manager, and nothing is
        // registered if there is no parent. A later listener under the same key replaces this one.
        parentFragment?.setFragmentResultListener(
            "SELECT_WIDGET_SIZE_RESULT",
            SelectWidgetSizeResultListener(this)
        )
    }
}
