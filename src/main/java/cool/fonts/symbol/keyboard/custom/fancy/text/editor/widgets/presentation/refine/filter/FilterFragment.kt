/*
 * Shows the filter options for one filter type read from the fragment arguments and forwards item
 * taps, back and show-results clicks to FilterViewModel. State fields reach the views through a
 * StateBinder built in init and collected while the view lifecycle is started. Back and close
 * events shut the screen through the host activity when it implements ScreenCloser. An observer
 * registered in init attaches a ViewLifecycleBinderObserver to each new view lifecycle.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.databinding.FragmentFilterBinding
import events.collectEventWhenStarted
import filters.FilterType
import kotlin.jvm.internal.Ref
import navigation.ScreenCloser
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import state.StateBinder
import state.collectWhenStarted

internal class FilterFragment : Fragment(R.layout.fragment_filter) {

    private val binding by viewBinding(FragmentFilterBinding::bind)

    /**
     * parametersOf receives whatever filterTypeProvider returns: the parsed filter type, or the
     * result of closeScreen when none is found.
     */
    private val viewModel by viewModel<FilterViewModel> { parametersOf(filterTypeProvider()) }

    /**
     * The adapter lives as long as the fragment, across view recreations, so onDestroyView
     * detaches it from each list.
     */
    private val adapter = FilterAdapter(::onSelect)

    private val stateFlow: StateBinder<FilterViewModel.State>

    init {
        // Holds the binder for the view lifecycle observers; cleared when the fragment is destroyed.
        val binderRef = Ref.ObjectRef<StateBinder<FilterViewModel.State>>()
        // The observer is added in init, before the fragment reaches onCreate, so its onCreate
        // callback is not missed.
        lifecycle.addObserver(object : DefaultLifecycleObserver {

            // Each non-null view owner gets an observer sharing binderRef, and a null owner after
            // the view is destroyed is ignored.
            private val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { owner ->
                owner?.lifecycle?.addObserver(ViewLifecycleBinderObserver(binderRef))
            }

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever is not bound to any lifecycle, so onDestroy must remove the
                // observer explicitly.
                viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
                binderRef.element = null
            }
        })
        // Each bind maps one State property to a view update; the lambdas touch binding only when
        // called, so they need a live view.
        val binder = StateBinder.Builder<FilterViewModel.State>().apply {
            bind(FilterViewModel.State::items) { adapter.submit(it) }
            bind(FilterViewModel.State::screenTitle) { binding.title.text = it }
            bind(FilterViewModel.State::hasShowResultsButton) {
                binding.tvShowResults.isVisible = it
            }
            bind(FilterViewModel.State::showResultsButtonTitle) { binding.tvShowResults.text = it }
        }.build()
        // The ref and the stateFlow field hold the same binder instance.
        binderRef.element = binder
        stateFlow = binder
    }

    private fun onSelect(item: FilterItemUi) {
        viewModel.onSelect(item)
    }

    // Closes the screen when the arguments carry no known filter type.
    private fun filterTypeProvider(): Any? {
        val filterType = FilterType.fromName(arguments?.getString(KEY_FILTER_TYPE, ""))
        // If the activity is not a ScreenCloser, the result is null.
        return filterType ?: (requireActivity() as? ScreenCloser)?.closeScreen()
    }

    override fun onDestroyView() {
        // The binding is still reachable here, so the adapter is detached before super tears the
        // view down.
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            back.setOnClickListener {
                viewModel.onBackClicked()
            }
            list.adapter = adapter
            tvShowResults.setOnClickListener {
                viewModel.onShowResultsClicked()
            }
        }
        // Both BackRequested and CloseRequested close the screen, and collection follows the view
        // lifecycle, not the fragment's.
        viewModel.collectEventWhenStarted(viewLifecycleOwner) { event ->
            when (event) {
                is FilterViewModel.Event.BackRequested,
                is FilterViewModel.Event.CloseRequested,
                -> {
                    (requireActivity() as? ScreenCloser)?.closeScreen()
                }
            }
        }
        // State is pushed into the binder only while the view lifecycle is at least STARTED.
        viewModel.collectWhenStarted(viewLifecycleOwner, Lifecycle.State.STARTED, stateFlow)
    }

    companion object {

        /**
         * Arguments key read by filterTypeProvider.
         */
        private const val KEY_FILTER_TYPE = "FILTER_TYPE"

    }

}
