/*
 * Shows the grid of story effects and turns taps on them into story-making flows. Tiles route to a
 * purchase banner, the camera or the photo library, each behind its own permission launcher and
 * result handler. The view model drives the list, the loaders, the errors and the navigation
 * events, all collected against the view lifecycle. Scrolling pauses video previews, and when the
 * list comes to rest the fragment reports which icons are visible. The adapter is created lazily
 * and outlives the view, so onDestroyView has to detach it and unregister its observer.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.billing.InAppType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.optimizeGrid
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.visibleRange
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.recycler.robustifyAdapterDataObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.tryOrDefault
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ApiException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.collectEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.collectEventFlow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.StoryEffectGalleryBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common.PurchaseResultObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.giphy.BannerClickListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.navigator.ActivityNavigator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen.MainScreenViewModel2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.MediaKind
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root.StoriesRoute
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.adapter.GalleryAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.adapter.GalleryCarouselHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.adapter.GalleryItemHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.adapter.VisibleItemsLoader
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.AppContainer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.addFragmentCallbacks
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.CaptureRequest
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.TakePictureContract
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.collectFlow
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.getNavigationResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.launchPermissionRequest
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigateSafe
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigateTo
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.registerPermissionsRequest
import kotlinx.coroutines.launch

class StoryEffectGalleryFragment : BaseFragment() {
    /**
     * Narrows the base class's binding to this screen's binding type; it is null while no view
     * exists.
     */
    override val binding: StoryEffectGalleryBinding? get() = super.binding as StoryEffectGalleryBinding?
    companion object

    /**
     * Set by the camera permission handler when the capture chooser opens, and read by
     * cameraLauncher for the photo path.
     */
    var chooserHolder: AppContainer? = null

    /**
     * The lazy initializer makes Koin resolve the view model once, on first access, with this
     * fragment as the owner.
     */
    val viewModel: StoryEffectGalleryViewModel by lazy(ViewModelInitializer(this))
    val mainScreenNavigator: MainScreenViewModel2 by lazy(MainScreenNavigatorInitializer(this))

    /**
     * The launchers are registered as property initializers because activity-result registration
     * has to happen before the fragment is created. Each launcher passes its result to a separate
     * handler class that holds this fragment.
     */
    val permissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerPermissionsRequest(PermissionsResultHandler(this))
    val libraryPermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerPermissionsRequest(LibraryPermissionsResultHandler(this))
    val picturePermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerPermissionsRequest(PicturePermissionsResultHandler(this))
    val cameraLauncher: ActivityResultLauncher<CaptureRequest> = registerForActivityResult(
        TakePictureContract(),
    ) { taken ->
        // The photo taken makes a story with the chosen story effect (the gallery's first without one).
        val photo = chooserHolder
        // Uses the selected story effect if there is one; otherwise it falls back as noted above.
        // With no categories, or an empty first category, template is null and no story is made.
        val template = viewModel.selectedTemplate ?: viewModel.categories.value.firstOrNull()?.items?.firstOrNull()
        // All three conditions must hold: the capture succeeded, a chooser holder exists and a
        // template was found. Otherwise the result is ignored.
        if (taken && photo != null && template != null) with(viewModel) {
            StoryEffectGalleryViewModel.ViewEvent.ToStoryMaker(StoryItem(photo.path, true, template)).send()
        }
    }

    private val navigator by lazy { ActivityNavigator(activity) }
    private val adapter by lazy {
        GalleryAdapter(
            10,
            { template ->
                // A locked story effect opens its purchase banner; another one is opened once the
                // media permissions are held (the Dismiss event).
                with(viewModel) {
                    // template.selectable decides the branch; the picked effect is stored before
                    // Dismiss is sent, so the Dismiss handler can read it.
                    if (template.selectable) {
                        selectedTemplate = template
                        StoryEffectGalleryViewModel.ViewEvent.Dismiss.send()
                    } else {
                        StoryEffectGalleryViewModel.ViewEvent.ToInappBanner(template.id).send()
                    }
                }
            },
            { picturePermissionsLauncher.launch(arrayOf(Manifest.permission.CAMERA)) },
            { launchPermissionRequest(libraryPermissionsLauncher) { viewModel.createLibraryStory() } },
        )
    }

    /** The list's observer on [adapter], unregistered with the view. */
    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    override fun onInvisible() {
        super.onInvisible()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): StoryEffectGalleryBinding {
        // Each required child is looked up in turn, and id is moved to the next view before each
        // lookup. If any lookup fails, id still names the view that was missing. For example, if
        // rvStories is absent, the exception reports R.id.rvStories.
        val view = inflater.inflate(R.layout.story_effect_gallery, container, false)
        var id = R.id.lytLoader
        val lytLoader = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lytLoader)
        if (lytLoader != null) {
            id = R.id.rvStories
            val rvStories = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvStories)
            if (rvStories != null) {
                id = R.id.tvJoinPremium
                val tvJoinPremium = ViewBindings.findChildViewById<TextView>(view, R.id.tvJoinPremium)
                if (tvJoinPremium != null) {
                    id = R.id.vContentProgress
                    val vContentProgress =
                        ViewBindings.findChildViewById<LinearProgressIndicator>(view, R.id.vContentProgress)
                    if (vContentProgress != null) {
                        return StoryEffectGalleryBinding(
                            view as ConstraintLayout,
                            lytLoader,
                            rvStories,
                            tvJoinPremium,
                            vContentProgress
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = Unit

        // Only the idle state reports visible icons; dragging and settling both block and pause
        // video playback.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                submitVisibleIcons(recyclerView)
            } else {
                viewModel.canPlayVideos = false
                viewModel.pauseVideos()
            }
        }
    }

    override fun onVisible() {
        // On becoming visible, videos resume and the icons on screen are reported again, since
        // they may have changed while hidden.
        isUserVisible = true
        viewModel.resumeVideos()
        submitVisibleIcons()
    }


    override fun onDestroyView() {
        // Listeners and adapter are detached first, because the lazy adapter outlives the view.
        // Without unregistering, each new view would stack another data observer on it.
        binding?.rvStories?.clearOnScrollListeners()
        binding?.rvStories?.adapter = null
        dataObserver?.let(adapter::unregisterAdapterDataObserver)
        dataObserver = null
        viewModel.clearCache(true)
        super.onDestroyView()
    }


    // Reports the icons shown in every visible row to the view model.
    fun submitVisibleIcons(list: RecyclerView? = binding?.rvStories) {
        // The default argument is read at call time, so a call after the view is gone returns
        // here.
        if (list == null) return
        val (firstPosition, lastPosition) = list.visibleRange()
        // The range is inclusive; for a visible range of (3, 7), five positions are checked, and
        // each matching row sends its own VisibleIconsChanged.
        for (position in firstPosition..lastPosition) {
            val icons = when (val holder = list.findViewHolderForAdapterPosition(position)) {
                is GalleryItemHolder     -> holder.getVisibleItems()
                is GalleryCarouselHolder -> {
                    val (first, last) = holder.binding.root.visibleRange()
                    // A failure while reading a carousel's icons is replaced by an empty list,
                    // which is still dispatched.
                    tryOrDefault(
                        "Failed get visible items",
                        emptyList(),
                        VisibleItemsLoader(holder, first, last)
                    )
                }
                else                     -> continue
            }
            viewModel.dispatchAction(VisibleIconsChanged(icons))
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.pauseVideos()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            rvStories?.run {
                adapter = this@StoryEffectGalleryFragment.adapter
                // Removing the item animator and fixing the size keep list updates from animating
                // or re-measuring the RecyclerView.
                itemAnimator = null
                setHasFixedSize(true)
                // The returned observer is kept so onDestroyView can unregister it from the
                // adapter that outlives the view.
                dataObserver = robustifyAdapterDataObserver(::submitVisibleIcons)
                optimizeGrid()
                addOnScrollListener(scrollListener)
            }

            tvJoinPremium?.setOnClickListener(BannerClickListener(this@StoryEffectGalleryFragment))
        }

        val model = viewModel
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Runs only while the view is resumed and restarts on each resume. Both this flow
                // and progressState set vContentProgress, so the one that emits last decides its
                // visibility.
                model.loadingEvent.collect { binding?.vContentProgress?.isVisible = it }
            }
        }
        collectFlow(model.items) { adapter.submitList(it) }
        collectFlow(model.loaderState) { binding?.lytLoader?.isVisible = it }
        collectFlow(model.progressState) { binding?.vContentProgress?.isVisible = it }
        val errorOwner = viewLifecycleOwner
        errorOwner.lifecycleScope.launch {
            errorOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // getContentIfNotHandled yields null for an error that was already consumed, so
                // each error is shown at most once. Both error dialogs offer the same retry of the
                // pending template.
                model.errorEvent.collect { resource ->
                    when (val error = resource.getContentIfNotHandled()) {
                        null -> Unit
                        is ApiException -> showApiError(error) { model.retryPendingTemplate() }
                        else -> showSdkError(error) { model.retryPendingTemplate() }
                    }
                }
            }
        }
        // The Join Premium banner is hidden while the premium state is true.
        collectFlow(mainScreenNavigator.premiumState) { premium -> binding?.tvJoinPremium?.isVisible = !premium }

        getNavigationResult<Boolean>("purchase_result")?.observe(viewLifecycleOwner, PurchaseResultObserver(this))

        addFragmentCallbacks({ viewModel.pauseVideos() }, { viewModel.resumeVideos() })

        // Dismiss repeats the load that PermissionsResultHandler performs, passed as the direct
        // action for launchPermissionRequest. It only loads when a story effect is selected.
        viewModel.collectEvent(viewLifecycleOwner) { event ->
            when (event) {
                is StoryEffectGalleryViewModel.ViewEvent.Dismiss       -> launchPermissionRequest(
                    permissionsLauncher
                ) { viewModel.selectedTemplate?.let(viewModel::loadFullTemplate) }

                is StoryEffectGalleryViewModel.ViewEvent.ToInappBanner -> navigateTo(
                    StoriesRoute.OpenInapp(event.templateID, InAppType.Story.name)
                )

                is StoryEffectGalleryViewModel.ViewEvent.ToStoryMaker  -> navigateTo(
                    StoriesRoute.OpenStoryMaker(
                        event.params.photoPath,
                        event.params.fromCamera,
                        event.params.template.id,
                        false
                    )
                )

                is StoryEffectGalleryViewModel.ViewEvent.SelectPhoto   -> navigateTo(
                    StoriesRoute.OpenSelectPhoto(
                        R.id.openStoryMaker,
                        bundleOf(event.argName to event.model.id),
                        MediaKind.Media.ordinal
                    )
                )
            }
        }

        // Collected against the view lifecycle, like the events above.
        mainScreenNavigator.collectEventFlow(viewLifecycleOwner.lifecycle) { event ->
            when (event) {
                is MainScreenViewModel2.MainScreenEvent.JoinPremiumEvent -> activity?.let {
                    // The navigation goes through the activity's nav host, not this fragment's
                    // controller, and nothing happens once the fragment is detached.
                    it.findNavController(R.id.nav_host_fragment).navigateSafe(R.id.openJoin)
                }

                is MainScreenViewModel2.MainScreenEvent.ToastEvent       -> Toast.makeText(requireContext(), event.text, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
