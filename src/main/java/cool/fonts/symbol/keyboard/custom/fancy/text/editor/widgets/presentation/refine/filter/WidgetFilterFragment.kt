/*
 * Fragment that lists widget filter items, lets the user toggle them and shows a results button.
 * The view model's stateFlow is collected into an Observable whose watchers push each changed
 * field to the adapter, toolbar or button, while one-shot actions close the screen. Item taps run
 * onSelectSuspend on the view model's scope. A Ref shared with lifecycle observers lets each
 * ending view lifecycle reset the Observable's value, and the Ref is emptied when the fragment is
 * destroyed.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.filter

import app.clicks.FilterAdapter
import app.clicks.WidgetFilterItemUi as FilterItem
import app.ui.extensions.fragmentAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.databinding.FragmentWidgetFilterBinding
import app.keyboard.event.collectEvent
import app.ui.extensions.applyBottomInsets
import app.ui.extensions.applyTopInsets
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import by.kirich1409.viewbindingdelegate.viewBinding
import app.viewstate.Observable
import app.viewstate.collectState as collectIn

class WidgetFilterFragment : Fragment(R.layout.fragment_widget_filter) {

    internal val binding by viewBinding { fragment: Fragment ->
        FragmentWidgetFilterBinding.bind(fragment.requireView())
    }

    internal val widgetFilterAdapter by fragmentAdapter {
        FilterAdapter(::onSelectItem)
    }

    /**
     * The fragment arguments are passed to the view model as Koin parameters.
     */
    private val viewModel by viewModel<WidgetFilterViewModel>(parameters = { parametersOf(arguments) })

    // Holds the state observable so it can be reset for each view lifecycle.
    private val observableRef = Ref.ObjectRef<Observable<WidgetFilterViewModel.ViewState>>().apply {
        // Registered during construction on the fragment's own lifecycle; this property must stay
        // above observable, whose initializer writes into it.
        lifecycle.addObserver(
            ViewLifecycleObserver(
                this,
                this@WidgetFilterFragment
            )
        )
    }

    /**
     * Each watch binds one ViewState field to the setter below that renders it.
     */
    private val observable = Observable.Builder<WidgetFilterViewModel.ViewState>().apply {
        watch(WidgetFilterViewModel.ViewState::items, ::submitItems)
        watch(WidgetFilterViewModel.ViewState::screenTitle, ::setToolbarTitle)
        watch(WidgetFilterViewModel.ViewState::hasShowResultsButton, ::setResultsButtonVisibility)
        watch(WidgetFilterViewModel.ViewState::showResultsButtonTitle, ::setResultText)
    }.build().apply {
        observableRef.element = this
    }

    private class ViewLifecycleObserver(
        private val observableRef: Ref.ObjectRef<Observable<WidgetFilterViewModel.ViewState>>,
        private val fragment: WidgetFilterFragment
    ) : DefaultLifecycleObserver {

        /**
         * One instance is reused, so removeObserver in onDestroy removes the same object that
         * onCreate added.
         */
        private val ownerObserver = ViewLifecycleOwnerObserver(observableRef)

        override fun onCreate(owner: LifecycleOwner) {
            // observeForever has no owner to stop it, so only the removal in onDestroy ends it.
            fragment.viewLifecycleOwnerLiveData.observeForever(ownerObserver)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            fragment.viewLifecycleOwnerLiveData.removeObserver(ownerObserver)
            // Release observers that are still attached then find null and do nothing.
            observableRef.element = null
        }
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView, while the view still exists, because the adapter is
        // held by the fragment and not by the view.
        binding.filtersList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyBottomInsets()
        binding.appToolbar.applyTopInsets()
        binding.appToolbar.setOnBackBtnClickListener { onBackButtonClick() }

        binding.filtersList.adapter = widgetFilterAdapter
        binding.tvShowResults.setOnClickListener {
            viewModel.onShowResultsButtonClicked()
        }

        viewModel.collectEvent(viewLifecycleOwner, ::onAction)
        // Rendering runs only while the view is at least STARTED.
        viewModel.stateFlow.collectIn(viewLifecycleOwner, Lifecycle.State.STARTED, observable)
    }

    private fun submitItems(items: List<FilterItem>) {
        widgetFilterAdapter.submitList(items)
    }

    private fun setToolbarTitle(title: String) {
        binding.appToolbar.setTitle(title)
    }

    private fun setResultsButtonVisibility(isVisible: Boolean) {
        binding.tvShowResults.isVisible = isVisible
    }

    private fun setResultText(text: String) {
        binding.tvShowResults.text = text
    }

    private fun onBackButtonClick() {
        viewModel.onBackClick()
    }

    private fun onAction(action: WidgetFilterViewModel.Action) {
        // Both going back and showing results just pop this screen.
        if (action == WidgetFilterViewModel.Action.NavigateBack ||
            action is WidgetFilterViewModel.Action.ShowResults
        ) {
            findNavController().popBackStack()
        }
    }

    private fun onSelectItem(item: FilterItem) {
        Timber.d("[Global Fonts][Widgets] onSelect $item")
        // Launched in viewModelScope, so the work is not cancelled with the view; the mutex in
        // onSelectSuspend orders overlapping taps.
        viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
            onSelectSuspend(viewModel, item)
        }
    }

    companion object
}
