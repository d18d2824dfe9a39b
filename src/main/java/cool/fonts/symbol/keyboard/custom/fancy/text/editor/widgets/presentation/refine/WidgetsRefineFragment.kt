/*
 * Sort and filter screen for widgets. The list adapter forwards sort and filter picks to the view
 * model, and the show-results and clear-all buttons call its click handlers. A ViewStateBinder
 * built in init maps four state fields onto the adapter and the views. onViewCreated attaches it
 * to the view model's state while the view is at least STARTED. View model events either open a
 * filter sheet or pop the back stack. A fragment lifecycle observer clears the binder's value each
 * time the view lifecycle owner changes.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.keyboard.event.collectEvent
import app.ui.extensions.fragmentAdapter
import app.ui.extensions.applyBottomInsets
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateBinder
import app.viewstate.bindViewState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.databinding.FragmentWidgetsRefineBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class WidgetsRefineFragment : Fragment(R.layout.fragment_widgets_refine) {
    private val binding: FragmentWidgetsRefineBinding by viewBinding { fragment: Fragment ->
        FragmentWidgetsRefineBinding.bind(fragment.requireView())
    }
    private val viewModel: WidgetsRefineViewModel by viewModel()
    /**
     * Row callbacks are method references on the view model, so sort and filter picks go straight
     * to onSelectSort and onSelectFilter.
     */
    private val refineAdapter by fragmentAdapter {
        RefineAdapter(viewModel::onSelectSort, viewModel::onSelectFilter)
    }
    /**
     * Assigned once at the end of init; onViewCreated passes it to bindViewState.
     */
    private val eventHandlers: ViewStateBinder<WidgetsRefineViewModel.ViewState>

    /**
     * Runs at construction, before any view exists. The binding lambdas touch binding and the
     * adapter only when the binder invokes them, which happens after bindViewState in
     * onViewCreated.
     */
    init {
        var stateBinder: ViewStateBinder<WidgetsRefineViewModel.ViewState>? = null
        // Keeps the state binder in step with the view lifecycle for as long as the fragment lives
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Fires with the new owner when a view is created and with null when it is destroyed;
            // either way it clears the binder's value.
            private val viewLifecycleObserver = Observer<LifecycleOwner?> { stateBinder?.value = null }

            override fun onCreate(owner: LifecycleOwner) {
                // Registered at the fragment's ON_CREATE and removed at ON_DESTROY, so one
                // observer covers every view the fragment creates.
                viewLifecycleOwnerLiveData.observeForever(viewLifecycleObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.removeObserver(viewLifecycleObserver)
                // Drops the captured binder once the fragment itself is destroyed.
                stateBinder = null
            }
        })
        val builder = ViewStateBinder.Builder<WidgetsRefineViewModel.ViewState>()
        // Each bind ties one state property to one view update. For example, hasShowResultsButton
        // false hides tvShowResults, and a new items list is diffed into the adapter.
        builder.bind(WidgetsRefineViewModel.ViewState::items) { items ->
            refineAdapter.submitList(items)
        }
        builder.bind(WidgetsRefineViewModel.ViewState::hasShowResultsButton) { hasShowResultsButton ->
            binding.tvShowResults.isVisible = hasShowResultsButton
        }
        builder.bind(WidgetsRefineViewModel.ViewState::hasClearAllButton) { hasClearAllButton ->
            binding.tvClearFilters.isVisible = hasClearAllButton
        }
        builder.bind(WidgetsRefineViewModel.ViewState::showResultsButtonTitle) { showResultsButtonTitle ->
            binding.tvShowResults.text = showResultsButtonTitle
        }
        val handlers = builder.build()
        // The same binder goes into the local captured by the observer and into the field used by
        // onViewCreated.
        stateBinder = handlers
        eventHandlers = handlers
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyBottomInsets()
        binding.run {
            appToolbar.applyToolbarInsets()
            appToolbar.setOnBackBtnClickListener { requireActivity().onBackPressed() }
            tvShowResults.setOnClickListener { viewModel.onShowResultsClicked() }
            tvClearFilters.setOnClickListener { viewModel.onClearAllClicked() }
            // Attached here and detached in onDestroyView, so the adapter is set only while a view
            // exists.
            filtersList.adapter = refineAdapter
        }
        viewModel.run {
            // OpenFilter opens the filter's screen; NavigateBack (show results) returns to the list.
            collectEvent(viewLifecycleOwner) { event ->
                if (event is WidgetsRefineViewModel.Event.OpenFilter) {
                    // The sheet receives the filter type carried by the event.
                    findNavController().navigate(
                        WidgetsRefineFragmentDirections
                            .actionGlobalFontsRefineSheetDialogFragment(event.filterType)
                    )
                } else if (event is WidgetsRefineViewModel.Event.NavigateBack) {
                    findNavController().popBackStack()
                }
            }
        }

        // Tied to viewLifecycleOwner, so state is applied only while the view is STARTED or above
        // and stops when the view is destroyed.
        viewModel.state.bindViewState(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            eventHandlers
        )
    }

    override fun onDestroyView() {
        // Detached before super.onDestroyView, while binding still resolves.
        binding.filtersList.adapter = null
        super.onDestroyView()
    }

    /** The refine list's sort callback: the checked sort option's id. */
    fun interface SortSelectHandler {
        /**
         * As an operator, an instance is called like a function, e.g. handler(sortId).
         */
        operator fun invoke(sortId: Int)
    }

    /** The refine list's filter callback: the filter row tapped. */
    fun interface FilterSelectHandler {
        operator fun invoke(item: RefineItem.FilterItem)
    }
}
