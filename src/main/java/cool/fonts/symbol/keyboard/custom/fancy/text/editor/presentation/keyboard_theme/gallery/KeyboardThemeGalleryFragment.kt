/*
 * Shows a grid of keyboard theme previews and reacts to the view model in two ways: view state is
 * split by watchers into list, progress and premium-button updates, and one-shot events become
 * error messages, navigation or the purchase screen. The view state holder is built while the
 * fragment is constructed, so its lifecycle hooks are registered before onCreate. A chain of
 * lifecycle observers clears the holder's stored view state each time a view is destroyed, and
 * drops the holder when the fragment itself is destroyed. Tapping a preview tracks an analytics
 * event and asks the view model to select that theme off the main thread.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard_theme.gallery

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ApiException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.DisplayableException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.handler.toExceptionHandler
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.listener.ActionListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.decorator.SpacingItemDecoration
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.subscribe
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateComparators
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.observeViewState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardThemeGalleryBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.fonts.FontAnalyticsEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common.PurchaseResultObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.interfaces.LoadingListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.infomessage.InfoMessageHost
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard_theme.gallery.adapter.KeyboardThemeGalleryAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard_theme.gallery.model.KeyboardThemePreviewUi
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.findLiveData
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigateTo
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.safeNavigate
import java.lang.ref.WeakReference
import java.util.Collections
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class KeyboardThemeGalleryFragment :
    Fragment(R.layout.fragment_keyboard_theme_gallery),
    LoadingListener,
    ActionListener {

    private val binding: FragmentKeyboardThemeGalleryBinding by viewBinding(FragmentKeyboardThemeGalleryBinding::bind)
    private val viewModel: KeyboardThemeGalleryViewModel by viewModel()
    /**
     * Resolved once, on first read, through the host activity; every navigation below uses ?. so a
     * null controller turns it into a no-op.
     */
    private val navController by lazy { activity?.findNavController(R.id.nav_host_fragment) }
    /**
     * Created with the fragment rather than the view, so the same adapter is reattached after view
     * recreation; item taps are routed to onSelect.
     */
    private val adapter: KeyboardThemeGalleryAdapter = KeyboardThemeGalleryAdapter(::onSelect)

    /**
     * Held weakly so a toast is not kept alive by the fragment; onSelect cancels whatever toast it
     * still refers to.
     */
    private var toastRef = WeakReference<Toast?>(null)

    /**
     * Runs during construction, before onCreate, so ViewStateWatcher sees the fragment's onCreate.
     * The observers need a reference to the holder before it exists, so they get an empty
     * ViewStateHolderRef that is filled in once the holder is built.
     */
    private val viewStateHolder: ViewStateHolder<KeyboardThemeGalleryViewModel.ViewState> = run {
        val holderRef = ViewStateHolderRef()
        lifecycle.addObserver(ViewStateWatcher(this, holderRef))
        // Each watcher pairs one ViewState property with the UI action applied to that property's
        // value, using ViewStateComparators for comparison.
        val watchers = Collections.synchronizedList(
            mutableListOf<ViewStateHolder.Watcher<KeyboardThemeGalleryViewModel.ViewState, *>>()
        )
        // === List state === //
        watchers.add(
            ViewStateHolder.Watcher(
                KeyboardThemeGalleryViewModel.ViewState::items,
                { adapter.differ.submitList(it, null) },
                ViewStateComparators
            )
        )
        // hasContentProgress drives the in-content indicator, while hasProgress below drives the
        // separate lytLoader view, so the two can be shown independently.
        watchers.add(
            ViewStateHolder.Watcher(
                KeyboardThemeGalleryViewModel.ViewState::hasContentProgress,
                { binding.contentProgress.isVisible = it },
                ViewStateComparators
            )
        )
        watchers.add(
            ViewStateHolder.Watcher(
                KeyboardThemeGalleryViewModel.ViewState::hasProgress,
                { binding.lytLoader.isVisible = it },
                ViewStateComparators
            )
        )
        watchers.add(
            ViewStateHolder.Watcher(
                KeyboardThemeGalleryViewModel.ViewState::hasJoinPremiumButton,
                { binding.tvJoinPremium.isVisible = it },
                ViewStateComparators
            )
        )
        // Stored into holderRef only after construction; until then the lifecycle observers see a
        // null holder and skip their work.
        ViewStateHolder<KeyboardThemeGalleryViewModel.ViewState>(watchers, null).also { holderRef.holder = it }
    }

    /**
     * Launched in viewModelScope rather than the fragment's scope, so a retry keeps running if the
     * view is destroyed meanwhile.
     */
    override fun onRetry() {
        viewModel.viewModelScope.launch {
            viewModel.retry()
        }
    }

    override fun onRefresh() {
        viewModel.viewModelScope.launch {
            viewModel.refresh()
        }
    }

    /**
     * The views are configured before anything is subscribed, so the first state and events find
     * the RecyclerView and its adapter already in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.toolbar.title = getString(R.string.keyboard_theme_gallery_screen_title)
            toolbar.btnBack.setOnClickListener { onBackClicked() }
            toolbar.btnInfo.setOnClickListener { onInfoClicked() }

            rvKeyboards.run {
                // Both values come from resources, so the column count and gap can differ per
                // configuration; the gap in pixels is truncated by toInt, for example 12.75
                // becomes 12.
                val spanCount = resources.getInteger(R.integer.keyboard_themes_column_count)
                val gap = resources.getDimension(R.dimen.keyboard_themes_grid_space_margin).toInt()
                layoutManager = GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false)
                addItemDecoration(SpacingItemDecoration(gap, true))

                // The qualified name is needed because inside rvKeyboards.run a bare adapter
                // refers to the RecyclerView's own property.
                adapter = this@KeyboardThemeGalleryFragment.adapter
            }
            tvJoinPremium.setOnClickListener { onJoinPremiumClicked() }
        }

        // == Observe results == //
        findLiveData<Boolean>("purchase_result")
            ?.observe(viewLifecycleOwner, PurchaseResultObserver(this))

        // === Subscribe === //
        viewModel.subscribe(
            viewLifecycleOwner,
            onEvent = ::handleEvent
        )
        // State is applied only while the view lifecycle is at least STARTED, and the subscription
        // ends with viewLifecycleOwner.
        viewModel.observeViewState(
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            viewStateHolder
        )
    }

    /**
     * Dispatches each one-shot event from the view model.
     */
    private fun handleEvent(event: KeyboardThemeGalleryViewModel.Event) {
        when (event) {
            is KeyboardThemeGalleryViewModel.Event.Error -> {
                val throwable = event.throwable
                // If the host activity is not an InfoMessageHost, both message branches do
                // nothing.
                val infoMessageHost = (activity as? InfoMessageHost)
                // ApiException is checked first, so an exception that is also a
                // DisplayableException gets the generic error message; any other throwable is only
                // logged.
                when (throwable) {
                    is ApiException -> infoMessageHost?.showErrorMessage(::reload)
                    is DisplayableException -> infoMessageHost?.showExceptionMessage(throwable, ::reload)
                    else -> {
                        Timber.e("silent exception: $throwable")
                    }
                }
            }
            KeyboardThemeGalleryViewModel.Event.Reload -> {
                // Deferred until the fragment's lifecycle is at least STARTED, so a Reload event
                // received in the background runs on return.
                lifecycleScope.launchWhenStarted {
                    reload()
                }
            }
            KeyboardThemeGalleryViewModel.Event.OpenSettings -> {
                navController?.safeNavigate(R.id.openSettings)
            }
            KeyboardThemeGalleryViewModel.Event.OpenSelfieFeature -> {
                navController?.safeNavigate(R.id.openSelfieFeature)
            }
            KeyboardThemeGalleryViewModel.Event.OpenKeyboardTutorial -> {
                navController?.safeNavigate(R.id.openKeyboardTutorial)
            }
            KeyboardThemeGalleryViewModel.Event.FinishKeyboardTutorial -> {
                navController?.safeNavigate(R.id.finishKeyboardTutorial)
            }
            is KeyboardThemeGalleryViewModel.Event.Purchase -> navigateTo(
                KeyboardThemeGalleryFragmentDirections.openPurchase(
                    itemId = event.productId,
                    inappType = InAppType.Keyboard.name
                )
            )
        }
    }

    private fun reload() {
    }

    private fun onBackClicked() {
    }

    private fun onInfoClicked() {
    }

    private fun onJoinPremiumClicked() {
    }

    /**
     * A new tap first cancels the previously held toast, so messages do not pile up.
     */
    private fun onSelect(preview: KeyboardThemePreviewUi) {
        toastRef.get()?.cancel()
        with(viewModel) {
            // Tracks the selection with the preview's id and the value 5 before the selection
            // itself starts.
            analytics.track(FontAnalyticsEvent(preview.id, 5))
            // Runs on the view model's io dispatcher, and the handler built from exceptionsEmitter
            // receives any failure of select, so it does not reach the main thread.
            viewModelScope.launch(dispatchers.io() + exceptionsEmitter.toExceptionHandler()) { select(preview) }
        }
    }

    /**
     * A mutable box that lets observers created before the holder reach it later, and lets them
     * all see it reset to null.
     */
    private class ViewStateHolderRef {
        var holder: ViewStateHolder<*>? = null
    }

    /**
     * Attached to each view's lifecycle; when that view is destroyed it clears the holder's stored
     * view state, so the next view starts from no stored state.
     */
    private class ViewStateClearer(
        private val holderRef: ViewStateHolderRef
    ) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            holderRef.holder?.viewState = null
        }
    }

    private class ViewLifecycleOwnerObserver(
        private val holderRef: ViewStateHolderRef
    ) : Observer<LifecycleOwner?> {
        /**
         * Called with null when a view is destroyed, which adds nothing; each new view lifecycle
         * gets its own clearer.
         */
        override fun onChanged(viewLifecycleOwner: LifecycleOwner?) {
            // Именно onDestroy у viewLifecycleOwner
            viewLifecycleOwner?.lifecycle?.addObserver(
                ViewStateClearer(holderRef)
            )
        }
    }

    /**
     * Bound to the fragment's own lifecycle, which outlives each view. observeForever is needed
     * because the view lifecycle LiveData must be watched across views, and onDestroy removes that
     * observer and drops the holder so neither outlives the fragment.
     */
    private class ViewStateWatcher(
        private val fragment: Fragment,
        private val holderRef: ViewStateHolderRef
    ) : DefaultLifecycleObserver {
        private val observer = ViewLifecycleOwnerObserver(holderRef)

        override fun onCreate(owner: LifecycleOwner) {
            fragment.viewLifecycleOwnerLiveData.observeForever(observer)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
            holderRef.holder = null
        }
    }
}
