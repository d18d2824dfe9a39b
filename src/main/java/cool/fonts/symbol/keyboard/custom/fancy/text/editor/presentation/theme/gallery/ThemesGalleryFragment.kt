/*
 * Shows a vertical list of theme categories, each with its own themes, and tells
 * ThemesGalleryViewModel which themes are on screen so it can track them. Category lists flow from
 * the view model into CategoryAdapter. The adapter's callbacks send theme picks, category clicks,
 * nested visibility changes and scroll changes back to the view model. reportVisibleCategories is
 * the shared reporting path: it runs when the screen is shown, when scrolling settles, when
 * visible items change, on a view-model check event and after an error retry. Hiding pauses
 * tracking, and one-shot events are collected only while the view is RESUMED.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ApiException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.SdkException2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.setOnVisibleItemsChanged
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.setupRecycler
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.visibleRange
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.observeEvents
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentThemesGalleryBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.stories.CategoryClickEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common.PurchaseResultObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.interfaces.LoadingListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen.MainScreenViewModel2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.gallery.ThemesGalleryViewModel.ThemesGalleryEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.gallery.adapter.category.CategoryAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.gallery.adapter.category.CategoryViewHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.gallery.model.AppThemeUi
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.gallery.model.ThemeCategoryUi
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.collectWithLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.getNavigationResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigateSafely
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigateTo
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.observeVisibility
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showMessage
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ThemesGalleryFragment : BaseFragment(), LoadingListener {
    /**
     * Narrows the base binding with a nullable cast, so it is null whenever super.binding is null;
     * every use below goes through safe calls for that reason.
     */
    override val binding: FragmentThemesGalleryBinding? get() = super.binding as FragmentThemesGalleryBinding?

    private val viewModel by viewModel<ThemesGalleryViewModel>()
    /**
     * Obtained with the same Koin delegate as viewModel; its join visibility and join events drive
     * the premium button.
     */
    private val mainScreenViewModel by viewModel<MainScreenViewModel2>()

    /**
     * Built when the fragment is constructed, so the same adapter and its submitted list outlive
     * each view; its callbacks are method references into this fragment.
     */
    private val categoryAdapter = CategoryAdapter(
        onThemeSelect = ::selectTheme,
        onCategoryClick = ::onCategoryClick,
        onVisibleItemsChanged = ::onVisible,
        onScrollChanged = ::onScrollChanged
    )

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentThemesGalleryBinding {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        return FragmentThemesGalleryBinding.inflate(inflater, container, false)
    }

    override fun onHidden() {
        isScreenVisible = false
        viewModel.pauseTracking()
    }

    /**
     * Refreshes first, then reports the rows already bound, so tracking resumes without waiting
     * for the user to scroll.
     */
    override fun onShown() {
        isScreenVisible = true
        viewModel.refresh()
        reportVisibleCategories(binding?.rvThemes)
    }

    override fun onDestroyView() {
        // Drops the idle listener added in onViewCreated and flags the view model before the base
        // class tears the view down.
        binding?.rvThemes?.clearOnScrollListeners()
        viewModel.setViewDestroyed(true)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvThemes?.apply {
            adapter = categoryAdapter
            setHasFixedSize(true)
            // Reporting here and on scroll-idle, rather than on every scroll step, keeps
            // visibility reports out of the middle of a fling.
            setOnVisibleItemsChanged { reportVisibleCategories(this) }
            setupRecycler()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportVisibleCategories(recyclerView)
                    }
                }
            })
        }
        binding?.toolbar?.apply {
            root.title = getString(R.string.main_screen_title_themes)
            root.setNavigationOnClickListener { onBackPressedClick() }
            btnFirstAction.setOnClickListener { onFirstActionClick() }
            btnSecondAction.setOnClickListener { onSecondActionClick() }
        }

        binding?.tvJoinPremium?.setOnClickListener { onJoinClick() }

        collectWithLifecycle(viewModel.isContentLoading) { isLoading ->
            binding?.vContentProgress?.isVisible = isLoading
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // The event is consumed once through getContentIfNotHandled; post defers the
                // report until after the pending layout pass, so the view holders match the
                // current list.
                viewModel.checkVisibleContentEvent
                    .flowWithLifecycle(owner.lifecycle, Lifecycle.State.RESUMED)
                    .collect { event ->
                        event.getContentIfNotHandled()?.let { shouldCheck ->
                            if (shouldCheck) {
                                binding?.rvThemes?.post { reportVisibleCategories(binding?.rvThemes) }
                            }
                        }
                    }
            }
        }

        collectWithLifecycle(viewModel.categories) { newItems ->
            val recyclerView = binding?.rvThemes ?: return@collectWithLifecycle
            // Taken before submitList, because the adapter swaps currentList once the diff is
            // applied.
            val currentList = categoryAdapter.currentList
            // Jump back to the top when the list is at its start and its first category is replaced
            var scrollToTop = false
            if (newItems.isNotEmpty()) {
                val firstVisible = recyclerView.visibleRange().first
                if (firstVisible != -1) {
                    // Example: the old first row has category id 5 and the new list starts with id
                    // 7 while the list shows position 0, so scrollToTop becomes true. At position
                    // 3 there is no jump even if ids differ. With an empty list or nothing laid
                    // out (-1) the check is skipped.
                    val firstChanged = currentList[firstVisible].category.id != newItems.first().category.id
                    scrollToTop = (firstVisible == 0) and firstChanged
                }
            }
            // The scroll runs in the commit callback, after the new items are in place; scrolling
            // earlier would target the old list.
            categoryAdapter.submitList(newItems) {
                if (scrollToTop) {
                    recyclerView.scrollToPosition(0)
                }
            }
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // ApiException shows a connection error and SdkException2 shows its own error.
                // Both retry by refreshing and re-reporting visible rows, while any other error is
                // only logged.
                viewModel.errorEvent
                    .flowWithLifecycle(owner.lifecycle, Lifecycle.State.RESUMED)
                    .collect { event ->
                        event.getContentIfNotHandled()?.let { error ->
                            when (error) {
                                is ApiException -> showConnectionError {
                                    viewModel.refresh()
                                    reportVisibleCategories(binding?.rvThemes)
                                }
                                is SdkException2 -> showError(error) {
                                    viewModel.refresh()
                                    reportVisibleCategories(binding?.rvThemes)
                                }
                                else -> Timber.e("silent exception: $error")
                            }
                        }
                    }
            }
        }

        collectWithLifecycle(mainScreenViewModel.isJoinButtonVisible) { isJoinVisible ->
            binding?.tvJoinPremium?.isVisible = isJoinVisible
        }

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // true opens the join screen through the activity's nav host; false means the user
                // already joined, so only a message is shown.
                mainScreenViewModel.joinEvent
                    .flowWithLifecycle(owner.lifecycle, Lifecycle.State.RESUMED)
                    .collect { event ->
                        event.getContentIfNotHandled()?.let { canJoin ->
                            if (canJoin) {
                                activity?.findNavController(R.id.nav_host_fragment)
                                    ?.navigateSafely(R.id.openJoin)
                            } else {
                                showMessage(getString(R.string.error_already_joined))
                            }
                        }
                    }
            }
        }

        // The first callback pauses tracking and the second refreshes and re-reports, matching
        // onHidden and onShown.
        observeVisibility(
            {
                viewModel.pauseTracking()
            },
            {
                viewModel.refresh()
                reportVisibleCategories(binding?.rvThemes)
            }
        )

        // getNavigationResult may return null, in which case no purchase result is observed.
        getNavigationResult<Boolean>("purchase_result")?.observe(viewLifecycleOwner, PurchaseResultObserver(this))

        // Settings and the selfie feature navigate through the activity's nav host, while the
        // other destinations use this fragment's directions; unhandled events are ignored.
        viewModel.observeEvents(viewLifecycleOwner) { event ->
            when (event) {
                is ThemesGalleryEvent.ToTheme ->
                    navigateTo(ThemesGalleryFragmentDirections.openTheme(event.themeId))
                is ThemesGalleryEvent.ToPurchase ->
                    navigateTo(ThemesGalleryFragmentDirections.openPurchase(event.itemId, event.inappType))
                is ThemesGalleryEvent.Back -> findNavController().popBackStack()
                is ThemesGalleryEvent.ToSettings ->
                    activity?.findNavController(R.id.nav_host_fragment)?.navigateSafely(R.id.openSettings)
                is ThemesGalleryEvent.ToSelfieFeature ->
                    activity?.findNavController(R.id.nav_host_fragment)?.navigateSafely(R.id.openSelfieFeature)
                is ThemesGalleryEvent.ToCategory ->
                    navigateTo(ThemesGalleryFragmentDirections.openCategory(event.categoryId))
                else -> Unit
            }
        }
    }

    /**
     * Example: if rows 2 through 4 are visible, three collectors are sent, one per category row
     * with that row's current themes. Positions whose holder is missing or is not a
     * CategoryViewHolder yield null and are skipped.
     */
    private fun reportVisibleCategories(recyclerView: RecyclerView?) {
        if (recyclerView != null) {
            val (first, last) = recyclerView.visibleRange()
            for (i in first..last) {
                (recyclerView.findViewHolderForAdapterPosition(i) as? CategoryViewHolder)?.let {
                    viewModel.onContentVisible(ContentVisibilityCollector(it.currentThemes()))
                }
            }
        }
    }

    private fun selectTheme(theme: AppThemeUi) {
        viewModel.selectTheme(theme)
    }

    /**
     * Navigation goes through the view model's event stream rather than straight to the
     * controller. Tracking is paused because the screen is being left.
     */
    private fun onCategoryClick(category: ThemeCategoryUi) {
        viewModel.sendEvent(ThemesGalleryEvent.ToCategory(category.category.id))
        viewModel.analyticsInteractor.log(CategoryClickEvent(category.category.name, 1))
        viewModel.pauseTracking()
    }

    /**
     * Called by a category row when its own visible themes change, so nested horizontal scrolling
     * is tracked without the outer list moving.
     */
    private fun onVisible(items: List<AppThemeUi>) {
        viewModel.onContentVisible(ContentVisibilityCollector(items))
    }

    /**
     * Only the category id is forwarded, so the view model can record the scroll for that row.
     */
    private fun onScrollChanged(category: ThemeCategoryUi) {
        viewModel.onCategoryScrolled(category.category.id)
    }
}
