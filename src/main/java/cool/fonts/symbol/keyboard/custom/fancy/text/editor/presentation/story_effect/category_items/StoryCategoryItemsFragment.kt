/*
 * Shows a two-column grid of story templates for one story effect category, loads further pages as
 * the grid scrolls, and asks for previews only for the rows on screen. The view model's flows
 * drive the toolbar title, the list contents and the loader, as well as navigation to purchase and
 * to photo selection. Preview requests are cancelled while the grid scrolls, when the screen is
 * hidden or backgrounded, and when the view is destroyed. They are requested again when scrolling
 * settles, when the screen is shown and when the app returns to the foreground. Picking a template
 * leads to a completion event, then a permission request, then loadFullTemplate on
 * pendingTemplate, and finally navigation once the full template is emitted.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category_items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ApiException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ConnectionException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.decorator.GridSpacingItemDecoration
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.doOnScrollEnd
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.visibleRange
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentStoryCategoryItemsBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common.PurchaseResultObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.navigator.ActivityNavigator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.MediaKind
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.collectFlow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.getNavigationResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigateTo
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.observeForegroundState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.registerPermissionsLauncher
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.requestPermissionsIfNeeded
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.setupWindowInsets
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showPermissionRequiredDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class StoryCategoryItemsFragment : BaseFragment() {

    private val navArgs by navArgs<StoryCategoryItemsArgs>()
    /**
     * Created lazily, so navArgs is read only on first use, when the fragment's arguments exist;
     * storyEffectId is passed to the view model through Koin parameters.
     */
    private val viewModel by lazy {
        getViewModel<StoryCategoryItemsViewModel> {
            parametersOf(navArgs.storyEffectId)
        }
    }

    /**
     * Registered as a field initializer, so it happens during fragment construction; permission
     * results are delivered to requestPermissionsResult.
     */
    private val permissionsLauncher = registerPermissionsLauncher(::requestPermissionsResult)

    private val navigator by lazy {
        ActivityNavigator(activity)
    }

    /**
     * Held by the fragment rather than the view, so it and its items outlive view recreation;
     * onDestroyView detaches it from the RecyclerView.
     */
    private val adapter = StoryCategoryItemsAdapter(::selectTemplate, ::preparePreview)

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // isUserVisible blocks loading when scrolling settles while another screen covers this
                // one.
                if (isUserVisible) {
                    loadVisiblePreviews(recyclerView)
                }
            } else {
                // Any non-idle state, dragging or settling, cancels outstanding preview loads, so
                // rows that are only scrolled past are not fetched.
                viewModel.cancelPreviews()
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_story_category_items, container, false)
        // missingId is moved ahead after each successful lookup, so it always names the first view
        // not found; if lytToolbar is absent, the exception reports lytToolbar.
        var missingId = R.id.lytLoader
        val lytLoader = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lytLoader)
        if (lytLoader != null) {
            missingId = R.id.lytToolbar
            val lytToolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.lytToolbar)
            if (lytToolbar != null) {
                missingId = R.id.rvStories
                val rvStories = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvStories)
                if (rvStories != null) {
                    missingId = R.id.separator
                    val separator = ViewBindings.findChildViewById<View>(view, R.id.separator)
                    if (separator != null) {
                        // The root is cast to ConstraintLayout, so the layout's root element must
                        // be that type.
                        return FragmentStoryCategoryItemsBinding(
                            view as ConstraintLayout, lytLoader, lytToolbar, rvStories, separator
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBind() {
        super.onBind()

        isUserVisible = true

        (binding as FragmentStoryCategoryItemsBinding?)?.let { views ->
            views.lytToolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

            views.rvStories.apply {
                // Two columns, so every two adapter items fill one row.
                layoutManager = GridLayoutManager(requireContext(), 2)
                adapter = this@StoryCategoryItemsFragment.adapter
                addItemDecoration(
                    GridSpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.margin_10), true)
                )
                // Reaching the end of the list asks the view model for the next page.
                doOnScrollEnd {
                    viewModel.loadNextPage()
                }
                addOnScrollListener(scrollListener)
            }
        }

        viewModel.apply {
            collectFlow(categoryStoryEffects) {
                // Each emission pairs the category info with its items; the title is set again on
                // every emission.
                val (info, items) = it
                (binding as FragmentStoryCategoryItemsBinding?)?.lytToolbar?.title = info.name
                adapter.submit(items.toList())
            }
            collectFlow(fullTemplateResults) {
                it.getContentIfNotHandled()?.let { template ->
                    val params = bundleOf(getString(R.string.storyEffectIdArg) to template.id)
                    // The template id is stored under the storyEffectIdArg key, and the photo
                    // picker is opened for Media with openStoryMaker as its onward destination.
                    navigateTo(
                        StoryCategoryItemsFragmentDirections.openSelectPhoto(
                            R.id.openStoryMaker, params, MediaKind.Media.ordinal
                        )
                    )
                }
            }
            collectFlow(isLoading) { show ->
                (binding as FragmentStoryCategoryItemsBinding?)?.lytLoader?.isVisible = show
            }
            // Posting defers the request until after the pending layout, so visibleRange reflects
            // the reset list rather than the previous one.
            collectFlow(scrollResets) {
                it.getContentIfNotHandled()?.let {
                    (binding as FragmentStoryCategoryItemsBinding?)?.rvStories?.post { loadVisiblePreviews() }
                }
            }
            collectFlow(errorMessages) {
                it.getContentIfNotHandled()?.let { productId ->
                    navigateTo(StoryCategoryItemsFragmentDirections.openPurchase(productId, InAppType.Story.name))
                }
            }
            collectFlow(completionEvents) {
                it.getContentIfNotHandled()?.let {
                    // The permission check comes before opening; openSelectedStoryTemplate is
                    // passed as the action to run.
                    requestPermissionsIfNeeded(permissionsLauncher, ::openSelectedStoryTemplate)
                }
            }
            // Connection and API errors offer a retry that re-requests visible previews; any other
            // error is only logged.
            collectFlow(errorEvents) {
                it.getContentIfNotHandled()?.let { error ->
                    when (error) {
                        is ConnectionException -> showConnectionError { loadVisiblePreviews() }
                        is ApiException -> showApiError(error) { loadVisiblePreviews() }
                        else -> Timber.e("silent exception: $error")
                    }
                }
            }
        }

        // The purchase screen's Boolean result is observed with the view lifecycle, so observation
        // stops when the view is destroyed.
        getNavigationResult<Boolean>("purchase_result")?.observe(viewLifecycleOwner, PurchaseResultObserver(this))

        // Previews are cancelled when the app goes to the background and requested again on
        // return if this screen is visible.
        observeForegroundState({ viewModel.cancelPreviews() }, { if (isUserVisible) loadVisiblePreviews() })
    }

    /**
     * Clearing isUserVisible also stops the scroll listener and the foreground callback from
     * requesting previews.
     */
    override fun onScreenHidden() {
        isUserVisible = false
        viewModel.cancelPreviews()
    }

    override fun onScreenShown() {
        isUserVisible = true
        loadVisiblePreviews()
    }

    // Requests previews only for the items currently on screen
    private fun loadVisiblePreviews(view: RecyclerView? = (binding as FragmentStoryCategoryItemsBinding?)?.rvStories) {
        // end is treated as inclusive, hence end + 1; with 10 items and range (8, 12), from = 8
        // and to = 10, giving ids 8 and 9. A range of (12, 14) gives from clamped to 10 and an
        // empty list, and (-1, -1) gives an empty list too.
        view?.visibleRange()?.let { (start, end) ->
            val size = adapter.items.size
            val from = start.coerceAtLeast(0)
            val to = (end + 1).coerceAtMost(size).coerceAtLeast(0)
            val ids = adapter.items.subList(from.coerceAtMost(to), to).map { it.id }
            // The ids are passed as a lambda that returns the already computed list.
            viewModel.loadPreviews { ids }
        }
    }

    /**
     * Listeners and the adapter are removed so the destroyed view holds neither the fragment's
     * scroll listener nor its long-lived adapter; pending previews are cancelled as well.
     */
    override fun onDestroyView() {
        (binding as FragmentStoryCategoryItemsBinding?)?.rvStories?.clearOnScrollListeners()
        (binding as FragmentStoryCategoryItemsBinding?)?.rvStories?.adapter = null
        viewModel.cancelPreviews()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupWindowInsets(view)
    }

    private fun openSelectedStoryTemplate() {
        // Does nothing when no template is pending.
        viewModel.pendingTemplate?.let(viewModel::loadFullTemplate)
    }

    private fun requestPermissionsResult(grantResults: Map<String, Boolean>) {
        // Every requested permission must be granted; an empty result map also counts as granted.
        if (grantResults.values.all { it }) {
            viewModel.pendingTemplate?.let(viewModel::loadFullTemplate)
        } else {
            // The dialog's retry calls openSelectedStoryTemplate, which loads the pending template
            // directly without asking for permissions again.
            context?.let { it.showPermissionRequiredDialog(::openSelectedStoryTemplate) }
        }
    }

    private fun selectTemplate(template: StoryTemplate) {
        viewModel.selectTemplate(template)
    }

    private fun preparePreview(template: StoryTemplate) {}
}
