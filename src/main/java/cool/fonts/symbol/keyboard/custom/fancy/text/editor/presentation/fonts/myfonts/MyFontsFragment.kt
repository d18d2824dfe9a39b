/*
 * Shows the user's saved fonts in a grid and lets them create, edit, delete, copy and share fonts.
 * Every click, text change and color pick is forwarded to MyFontsViewModel. The view model answers
 * in two ways: one-shot events, which open the font creator, a delete dialog, a share sheet or a
 * toast, and view state, which a ViewStateBinder maps onto view visibility and list contents. The
 * binder is built once per fragment instance but writes through the view binding, so it is
 * observed only through viewLifecycleOwner. Delete confirmation and dismissal come back through
 * the DeleteFontDialog.Listener callbacks.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.decorator.GridSpacingItemDecoration
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.decorator.SpacingItemDecoration
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.RegexInputFilter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.observeEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateBinder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.observeViewState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentMyFontsBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.fonts.FontAnalyticsEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.FontCreateFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.adapter.MyFontsAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.dialog.DeleteFontDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.fontShortToast
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.shareFont
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class MyFontsFragment :
    Fragment(R.layout.fragment_my_fonts),
    DeleteFontDialog.Listener {

    /**
     * Keeps the last toast so the next one can cancel it; being weak, it does not keep a finished
     * toast alive.
     */
    private var toastRef: WeakReference<Toast?> = WeakReference(null)

    /**
     * The binder outlives individual views, so a lifecycle observer on the fragment clears its
     * previousState whenever a view is destroyed. This stops the next view's first render from
     * being compared against a state drawn into the old views.
     */
    private val viewState: ViewStateBinder<MyFontsViewModel.ViewState> = run {
        // This variable is captured by both observers below; it is set from the built binder at
        // the end of this block and nulled when the fragment itself is destroyed.
        var stateBinderHelper: ViewStateBinder<MyFontsViewModel.ViewState>? = null
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {

                // Called on every emission of viewLifecycleOwnerLiveData, so each new view gets
                // its own destroy hook; null emissions are skipped by the safe calls.
                private val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(
                        object : DefaultLifecycleObserver {
                            // Forget the last rendered state once the view is destroyed
                            override fun onDestroy(owner: LifecycleOwner) {
                                stateBinderHelper?.previousState = null
                            }
                        }
                    )
                }

                override fun onCreate(owner: LifecycleOwner) {
                    // observeForever is paired with removeObserver in onDestroy, so the observer
                    // lives exactly as long as the fragment.
                    viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
                    // From here on, a late view-destroy callback only assigns through a null
                    // reference and does nothing.
                    stateBinderHelper = null
                }

            }
        )
        ViewStateBinder.Builder<MyFontsViewModel.ViewState>()
            .apply {

                bind(MyFontsViewModel.ViewState::hasButtonAdd) { hasButtonAdd ->
                    with(binding) {
                        createYouOwnLayout.root.isVisible = hasButtonAdd
                    }
                }

                bind(MyFontsViewModel.ViewState::hasJoinPremium) { isIsHasPremiumEnable ->
                    with(binding) {
                        buttonJoinPremium.isVisible = isIsHasPremiumEnable
                    }
                }

                // No commit callback is needed, so null is passed.
                bind(MyFontsViewModel.ViewState::items) { submitList ->
                    adapter.differ.submitList(submitList, null)
                }

                bind(MyFontsViewModel.ViewState::hasControlButtons) { isVisible ->
                    with(binding) {
                        controls.isVisible = isVisible
                    }
                }

                bind(MyFontsViewModel.ViewState::hasControlButtonEdit) { isEdit ->
                    with(binding) {
                        controls.setIsEdit(isEdit)
                    }
                }

                bind(MyFontsViewModel.ViewState::hasControlButtonAdd) { isAdd ->
                    with(binding) {
                        controls.setIsAdd(isAdd)
                    }
                }

                bind(MyFontsViewModel.ViewState::hasControlButtonDone) { isDone ->
                    with(binding) {
                        controls.setIsDone(isDone)
                    }
                }

                bind(MyFontsViewModel.ViewState::hasProgressDialog) { hasProgressDialog ->
                    with(binding) {
                        ivLoader.isVisible = hasProgressDialog
                    }
                }

                bind(MyFontsViewModel.ViewState::hasInputField) { hasInputField ->
                    with(binding) {
                        inputView.isVisible = hasInputField
                    }
                }

                bind(MyFontsViewModel.ViewState::hasColorSelector) { hasColorSelector ->
                    with(binding) {
                        colorSelector.isVisible = hasColorSelector
                    }
                }

            }
            .build()
            .also { stateBinderHelper = it }
    }

    /**
     * The binding is only valid while a view exists, which is why every binder lambda above writes
     * only to views.
     */
    private val binding: FragmentMyFontsBinding by viewBinding(FragmentMyFontsBinding::bind)

    /**
     * The lambdas read viewModel lazily, so declaring it below the adapter is fine: clicks can
     * only happen after construction. Delete sends analytics code 2 and copy sends code 1, each
     * before forwarding to the view model.
     */
    private val adapter = MyFontsAdapter(
        onActionClick = { item ->
            viewModel.editorEvents.send(
                FontAnalyticsEvent(item.id, 2)
            )
            viewModel.onEvent(MyFontsViewModel.Event.DeleteFontEvent(item.id))
        },
        onEditClick = { font -> viewModel.onEvent(MyFontsViewModel.Event.EditFontEvent(font.id)) },
        onCopyClick = { item ->
            viewModel.editorEvents.send(
                FontAnalyticsEvent(item.id, 1)
            )
            viewModel.onGridClick(item)
        },
    )

    private val viewModel: MyFontsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            with(rvFonts) {
                // The column count comes from a resource, so it can differ by device
                // configuration.
                val column = resources.getInteger(R.integer.my_fonts_list_column_count)
                layoutManager = GridLayoutManager(requireContext(), column, RecyclerView.VERTICAL, false)
                with(resources.getDimension(R.dimen.margin_10)) {
                    // With one column, spacing uses the float dimension; with more columns, the
                    // grid decoration gets it truncated to an int, so 10.5 becomes 10.
                    val decorator = if (column > 1) {
                        GridSpacingItemDecoration(this.toInt())
                    } else {
                        SpacingItemDecoration(this, 1)
                    }
                    addItemDecoration(decorator)
                }
                // The explicit label is needed because inside with(rvFonts) a bare adapter would
                // mean the RecyclerView's own property.
                adapter = this@MyFontsFragment.adapter
            }
            controls.apply {
                doneCallback = viewModel::onDoneClick
                editCallback = viewModel::onEditClick
                addCallback = viewModel::onAddClick
            }
            createYouOwnLayout.buttonAdd.setOnClickListener {
                viewModel.onAddClick()
            }
            // Assigning filters replaces the whole array, so any filters this view already had are
            // dropped.
            with(inputView) {
                // A null Editable is sent as an empty string, so the view model always receives a
                // non-null value.
                doAfterTextChanged { text -> viewModel.onInputChanged(text?.toString().orEmpty()) }
                // Rejects non-ASCII input
                filters = arrayOf<InputFilter>(
                    RegexInputFilter(Regex("[^\\p{ASCII}]")) { viewModel.onInvalidInput() },
                )
            }
            buttonJoinPremium.setOnClickListener {
                viewModel.onJoinPremiumClick()
            }
            with(colorSelector) {
                colorListener = { color -> viewModel.onColorSelected(color) }
            }
        }

        // Events are tied to viewLifecycleOwner, so they are handled only while a view exists.
        viewModel.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                is MyFontsViewModel.Event.CreateFontEvent -> {
                    // Creating and editing share the same tag and the same parent manager; only
                    // the arguments differ.
                    FontCreateFragment().show(parentFragmentManager, "FontCreateFragment")
                }

                is MyFontsViewModel.Event.EditFontEvent -> {
                    FontCreateFragment()
                        .apply {
                            // Edit passes the font id under EXTRA_ARGUMENTS, while create passes
                            // no arguments at all.
                            arguments = bundleOf("EXTRA_ARGUMENTS" to event.id)
                        }
                        .show(parentFragmentManager, "FontCreateFragment")
                }

                is MyFontsViewModel.Event.DeleteFontEvent -> {
                    // The dialog is shown on childFragmentManager, which makes this fragment its
                    // parent fragment, and this fragment implements its Listener.
                    DeleteFontDialog()
                        .apply {
                            arguments = bundleOf("DELETE_FONT_DIALOG_ARGUMENTS" to event.id)
                        }
                        .show(childFragmentManager, "DeleteFontDialog")
                }

                is MyFontsViewModel.Event.ShareFontEvent -> {
                    shareFont(requireContext(), event.text, event.uri)
                }

                is MyFontsViewModel.Event.ShowToastEvent -> {
                    // The previous toast is cancelled first, so quick repeated events replace each
                    // other instead of queuing up.
                    toastRef.get()?.cancel()
                    toastRef = WeakReference(fontShortToast(event.strRes))
                    toastRef.get()?.show()
                }
            }
        }

        // State is rendered only while the view lifecycle is at least STARTED.
        viewModel.observeViewState(viewLifecycleOwner, Lifecycle.State.STARTED, viewState)
    }

    override fun onDismissRequested() {
        // A dismissal without confirmation is reported to the view model as well.
        viewModel.onDeleteDialogDismissed()
    }

    override fun onFontDeleteConfirmed(id: Long) {
        // The id comes back from the dialog, which received it through
        // DELETE_FONT_DIALOG_ARGUMENTS.
        viewModel.onDeleteFont(id)
    }
}
