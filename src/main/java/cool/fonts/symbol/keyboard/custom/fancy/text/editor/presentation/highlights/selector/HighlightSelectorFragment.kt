/*
 * Hosts the highlight selector screen. It binds the layout, creates a Koin view model from
 * navigation arguments, and wires a highlight list, a category list, a save button and toolbar
 * navigation. View model state reaches the UI through a ViewStateHolder whose watchers each react
 * to one State property. One-off events drive messages, purchase navigation, permission requests,
 * error dialogs and alerts. The holder is built in the constructor and shared through a Ref with
 * lifecycle observers: these clear its cached state when each view is destroyed and drop the
 * reference when the fragment is destroyed.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector

import by.kirich1409.viewbindingdelegate.viewBinding
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ApiException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.InfoMessageException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.subscribeToEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateComparators
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.observeViewState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common.PurchaseResultObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.navigator.ActivityNavigator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.adapter.HighlightCategoryAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.highlights.selector.adapter.HighlightSelectorAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.infomessage.InfoMessageHost
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.PermissionDialogHelper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.resolveString
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.getNavigationResultLiveData
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.info
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigateTo
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.onSuccessSaveSnackBar
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.registerPermissionsLauncher
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.setupView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showAlert
import java.util.Collections
import kotlin.jvm.internal.Ref
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class HighlightSelectorFragment :
    Fragment(R.layout.fragment_highlight_selector) {

    /**
     * The binding is created from the fragment's view through HighlightSelectorBinder.bind, so it
     * is tied to the view lifecycle.
     */
    private val binding by viewBinding(HighlightSelectorBinder::bind)
    /**
     * Parsed from the fragment's arguments bundle on first access. ArgumentsProvider throws
     * IllegalStateException if that bundle is null.
     */
    private val args: HighlightSelectorFragmentArgs by NavArgsLazy(
        HighlightSelectorFragmentArgs::class,
        ArgumentsProvider(this)
    )
    /**
     * Resolved on first use by Koin, with args.data and args.extras as parameters. The first touch
     * of viewModel therefore also reads the navigation args.
     */
    internal val viewModel: HighlightSelectorViewModel by lazy(
        ViewModelProviderFunction(this) {
            parametersOf(args.data, args.extras)
        }
    )
    private val categoryAdapter = HighlightCategoryAdapter()
    /**
     * The callbacks keep only the fragment and read viewModel when a row is tapped, so building
     * the adapter here does not create the view model.
     */
    private val adapter = HighlightSelectorAdapter(
        SelectHighlightFunction(this),
        DeselectHighlightFunction(this),
    )
    /**
     * Cached so that repeated save-success events reuse one Snackbar. It is reset in onDestroyView
     * so it does not outlive the view.
     */
    private var snackbar: Snackbar? = null
    /**
     * Registered while the fragment is being constructed. Permission results are routed to
     * PermissionsResultFunction.
     */
    private val permissionLauncher =
        registerPermissionsLauncher(PermissionsResultFunction(this))

    private val navigator by lazy { ActivityNavigator(activity) }

    private val viewStateHolder: ViewStateHolder<HighlightSelectorViewModel.State>

    init {
        // Lets the holder forget its cached state whenever the view is destroyed
        val stateRef = Ref.ObjectRef<ViewStateHolder<*>?>()
        // On fragment creation this observer starts watching view lifecycle owners, so each view's
        // destruction resets the holder's lastState through stateRef.
        lifecycle.addObserver(ViewStateLifecycleObserver(stateRef, this))
        val watchers = Collections.synchronizedList(
            mutableListOf<ViewStateHolder.ViewStateWatcher<HighlightSelectorViewModel.State, *>>()
        )

        // Each watcher pairs one State property with a UI callback and uses ViewStateComparators
        // to decide whether that property changed.
        watchers.add(
            ViewStateHolder.ViewStateWatcher(
                HighlightSelectorViewModel.State::categoryTitles,
                {
                    // context is null once the fragment is detached, and in that case the title is
                    // set to null.
                    binding.tvTitle.text = context?.resolveString(it)
                },
                ViewStateComparators
            )
        )

        watchers.add(
            ViewStateHolder.ViewStateWatcher(
                HighlightSelectorViewModel.State::highlights,
                {
                    adapter.setItems(it)
                },
                ViewStateComparators
            )
        )
        watchers.add(
            ViewStateHolder.ViewStateWatcher(
                HighlightSelectorViewModel.State::selectedHighlights,
                {
                    // it.first holds the selected highlights and it.second the category list. Save
                    // is enabled only while at least one highlight is selected.
                    binding.btnSave.isEnabled = it.first.isNotEmpty()
                    // The selection map is rebuilt from scratch, and the whole list is redrawn
                    // because a change can affect any row. For example, selected items [a, b]
                    // become {a=true, b=true}, and any previous entries are dropped.
                    adapter.selected.also { selected ->
                        selected.clear()
                        selected.putAll(it.first.associateWith { true })
                        adapter.notifyDataSetChanged()
                    }

                    // The categories are submitted without a commit callback. The posted
                    // notifyDataSetChanged then redraws every category row on a later main-loop
                    // pass.
                    categoryAdapter.differ.submitList(it.second, null)
                    Handler(Looper.getMainLooper()).post {
                        // By the time the posted block runs, the view may already be destroyed
                        // (view is null), and then the redraw is skipped.
                        if (view != null) {
                            categoryAdapter.notifyDataSetChanged()
                        }
                    }
                },
                ViewStateComparators
            )
        )
        watchers.add(
            ViewStateHolder.ViewStateWatcher(
                HighlightSelectorViewModel.State::hasProgress,
                {
                    // ivLoader is optional in the layout, so its visibility is set only when it
                    // exists.
                    binding.ivLoader?.isVisible = it
                },
                ViewStateComparators
            )
        )
        // Built once per fragment instance and reused across view recreations.
        viewStateHolder = ViewStateHolder<HighlightSelectorViewModel.State>(watchers, null)
        // Until this assignment, stateRef is null and ClearViewStateObserver does nothing.
        stateRef.element = viewStateHolder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setupView()
        binding.apply {
            lytToolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            btnSave.setOnClickListener {
                with(viewModel) {
                    save()
                }
            }
            rvHighlights.adapter = adapter
            with(rvHighlights) {
                // Tells RecyclerView that adapter changes never resize the RecyclerView itself.
                setHasFixedSize(true)
            }
            rvDownload.adapter = categoryAdapter
            // With no item animator, redrawing the categories through notifyDataSetChanged shows
            // no change animations.
            rvDownload.itemAnimator = null
        }
        // Results stored under "purchase_result" are forwarded to PurchaseResultObserver for the
        // current view. Nothing is observed when the live data is null.
        getNavigationResultLiveData("purchase_result")
            ?.observe(viewLifecycleOwner, PurchaseResultObserver(this))
        with(viewModel) {
            subscribeToEvent(viewLifecycleOwner) {
                when (it) {
                    is HighlightSelectorViewModel.Event.ShowMessage -> {
                        // A null message falls back to "Unknown error".
                        info(it.message ?: "Unknown error").show()
                    }

                    is HighlightSelectorViewModel.Event.ItemPurchase -> {
                        // Opens the purchase flow for the chosen item, tagged with the name of the
                        // Highlights in-app type.
                        navigateTo(
                            HighlightSelectorFragmentDirections.actionToPurchase(
                                it.itemId,
                                InAppType.Highlights.name
                            )
                        )
                    }

                    is HighlightSelectorViewModel.Event.NavigateBack -> {
                        findNavController().navigateUp()
                    }

                    is HighlightSelectorViewModel.Event.ShowSaveSuccess -> {
                        (snackbar ?: onSuccessSaveSnackBar(getString(R.string.toast_success_save_image_text)))
                            ?.also { snack ->
                                snackbar = snack
                                // snack is either the cached snackbar or a newly built one, which
                                // is cached first. If onSuccessSaveSnackBar returns null, nothing
                                // is shown or cached. The view model is notified only after
                                // showing.
                                snack.show()
                                onSnackbarShown()
                            }
                    }

                    is HighlightSelectorViewModel.Event.ShowError -> {
                        // Both handled exception kinds are shown only if the activity implements
                        // InfoMessageHost, and each comes with a retry that calls onErrorRetry.
                        // Any other error is only logged.
                        when (val error = it.error) {
                            is ApiException -> {
                                (activity as? InfoMessageHost)?.also { messageHost ->
                                    messageHost.showApiError {
                                        onErrorRetry()
                                    }
                                }
                            }

                            is InfoMessageException -> {
                                (activity as? InfoMessageHost)?.also { messageHost ->
                                    messageHost.showError(error) {
                                        onErrorRetry()
                                    }
                                }
                            }

                            else -> {
                                Timber.e("silent exception: $error")
                            }
                        }
                    }

                    is HighlightSelectorViewModel.Event.RequestPermissions -> {
                        // The helper's callback calls onPermissionsGranted directly, while
                        // launcher results are handled by PermissionsResultFunction.
                        PermissionDialogHelper.requestPermissions(
                            this@HighlightSelectorFragment,
                            permissionLauncher
                        ) {
                            onPermissionsGranted()
                        }
                    }

                    is HighlightSelectorViewModel.Event.ShowLowMemory -> {
                        // Title and warning are joined into one alert message, separated by ". ".
                        showAlert(
                            resources.getString(R.string.message_low_memory_on_save_file_title) +
                                    ". " + resources.getString(R.string.message_low_memory_on_save_file_warning)
                        )
                    }
                }
            }
            // Applies view model state through viewStateHolder for the view lifecycle, with
            // STARTED as the minimum lifecycle state passed in.
            observeViewState(viewLifecycleOwner, Lifecycle.State.STARTED, viewStateHolder)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached snackbar belongs to the destroyed view, so dropping it makes the next save
        // success build a new one.
        snackbar = null
    }

}
