/*
 * Shows the stories of one category as pages of a ViewPager2 and lets the user move between them
 * or pick a story template. View model state reaches the pager through two view state watchers:
 * one builds the adapter and one selects the page. Page changes go back to the view model through
 * pageChangeCallback, which also tells the nearby StoryPageFragments whether they are selected.
 * Picking a template stores it in storyTemplate and asks for photo permissions, and only then
 * hands it to the view model, whose events open the photo picker. A chain of lifecycle observers
 * set up in init clears the holder's lastState each time a view lifecycle is destroyed.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category

import by.kirich1409.viewbindingdelegate.viewBinding
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.core.animation.doOnEnd
import androidx.core.os.bundleOf
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.animation.PageTransformer
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.CoroutineHelper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateBinder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateComparators
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder.ViewStateWatcher
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentStoryEffectPreviewCategoryBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common.PurchaseResultObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.navigator.ActivityNavigator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo.MediaKind
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.StoryCategoryPreviewViewModel.State
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category_items.StoryCategoryItemsFragmentDirections
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.story_preview.StoryPreviewAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.NavigationUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.PermissionDialogHelper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ViewUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.FlowCollector
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.getNavigationResult
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigateTo
import java.util.Collections
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class StoryCategoryPreviewFragment : Fragment(R.layout.fragment_story_effect_preview_category),
    StoryPreviewListener {

    /**
     * Turns the fragment's root view into its binding for the viewBinding delegate.
     */
    private object ViewBindingFactory : (View) -> FragmentStoryEffectPreviewCategoryBinding {

        override fun invoke(view: View) = FragmentStoryEffectPreviewCategoryBinding
            .bind(view)
    }

    val binding: FragmentStoryEffectPreviewCategoryBinding by viewBinding(ViewBindingFactory)

    /**
     * Built during construction, and its results arrive in requestPermissionsResult as a map from
     * permission name to granted flag.
     */
    val photoPermissionLauncher = NavigationUtils.registerPermissionsLauncher(this, ::requestPermissionsResult)
    val navigator by lazy { ActivityNavigator(activity) }

    /**
     * Fails as soon as it is read if the fragment was opened without arguments; only categoryId is
     * read from it.
     */
    val argsLazy = NavArgsLazy(StoryCategoryPreviewArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * The view model is created on first access, with the category id as its Koin parameter.
     */
    val viewModel: StoryCategoryPreviewViewModel by lazy {
        getViewModel<StoryCategoryPreviewViewModel>(null) {
            parametersOf(argsLazy.value.categoryId)
        }
    }
    /**
     * In the code here it is only used to drop pending callbacks in onDestroyView.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    var previewAdapter: StoryPreviewAdapter? = null
    /**
     * The template waiting for a permission result; it is set in selectStoryTemplate and cleared
     * once it reaches the view model.
     */
    var storyTemplate: StoryTemplate? = null
    /**
     * Last pager scroll state seen by pageChangeCallback; animateSwipe starts only while this is
     * idle.
     */
    var scrollState: Int = 0

    /**
     * Lets the observers created in init reach the holder, which is put in it by the also call
     * below.
     */
    private val viewStateRef = Ref.ObjectRef<ViewStateHolder<*>?>()
    /**
     * Each watcher pairs one State property with a renderer and uses ViewStateComparators as its
     * sameness check.
     */
    val viewState = ViewStateHolder<State>(Collections.synchronizedList(mutableListOf(
        ViewStateWatcher(
            State::storyCategoryList,
            isSame = ViewStateComparators,
            renderer = { list ->

                if (list != null) {
                    // Every non-null list gets a new adapter, and a null list leaves the current
                    // one in place.
                    previewAdapter = StoryPreviewAdapter(
                        childFragmentManager, lifecycle, list
                    )
                    binding.vpCategories.adapter = previewAdapter
                }
            },
        ),
        ViewStateWatcher(
            State::selectedStoryCategoryIndex,
            isSame = ViewStateComparators,
            renderer = { selectedStoryCategoryIndex ->

                if (selectedStoryCategoryIndex != null) {
                    val viewPager = binding.vpCategories
                    val currentItem = viewPager.currentItem
                    // Skips the jump when the pager already shows that index, for example after a
                    // swipe that selectPage has just stored.
                    if (currentItem != selectedStoryCategoryIndex) {
                        viewPager.setCurrentItem(selectedStoryCategoryIndex, false)
                    }
                }
            },
        ),
    )), null).also { viewStateRef.element = it }

    /**
     * Registered in the constructor so that the observer's onCreate runs when this fragment is
     * created.
     */
    init {
        lifecycle.addObserver(ViewStateOwnerObserver(viewStateRef, this))
    }

    /**
     * An empty map counts as granted, the same as a map whose values are all true; a single false
     * entry shows the denied dialog and keeps storyTemplate.
     */
    private fun requestPermissionsResult(result: Map<String, Boolean>) {
        val isAllGranted = result.values.all { it }
        val isEmptyResult = result.isEmpty()

        if (isAllGranted || isEmptyResult) {
            storyTemplate?.let {
                viewModel.selectTemplate(it)
            }
            storyTemplate = null

        } else {
            // With no context, for example after the fragment is detached, no dialog is shown.
            context?.let {
                PermissionDialogHelper.showPermissionDeniedDialog(it, PermissionDeniedCallback(this))
            }
        }
    }

    /**
     * Called when permissions are already held, and does the same work as the granted branch
     * above.
     */
    private fun openSelectPhoto() {
        storyTemplate?.let {
            viewModel.selectTemplate(it)
        }
        storyTemplate = null
    }

    override fun openNextStory() {
        // Example: with three pages and the second-to-last or last shown, currentItem 2 gives
        // index 3, which is not below 3, so the screen navigates up. A missing adapter counts as
        // zero pages.
        val nextItemIndex = binding.vpCategories.currentItem + 1
        val previewAdapterCount = binding.vpCategories.adapter?.itemCount ?: 0
        if (nextItemIndex < previewAdapterCount) {

            CoroutineHelper.logError("error for open next story ") {
                animateSwipe(this, true)
            }
        }
        else {

            findNavController().navigateUp()
        }
    }

    override fun openPreviousStory() {
        val currentItem = binding.vpCategories.currentItem
        // On the first page nothing happens.
        if (currentItem > 0) {
            CoroutineHelper.logError("error for open back story ") {
                animateSwipe(this, false)
            }
        }
    }

    override fun selectStoryTemplate(storyTemplate: StoryTemplate) {
        // Stored before the request so that both openSelectPhoto and the permission callback can
        // find it.
        this.storyTemplate = storyTemplate
        PermissionDialogHelper.runWithPermissions(
            fragment = this,
            photoPermissionLauncher = photoPermissionLauncher,
            onPermissionGranted = ::openSelectPhoto
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every pending message, and the adapter is dropped because it was built on this
        // view's lifecycle.
        mainHandler.removeCallbacksAndMessages(null)
        previewAdapter = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.applySystemWindowInsetsToPadding(view)
        
        with(binding.vpCategories) {
            setPageTransformer(PageTransformer())
            // Keeps up to three pages on each side of the current one alive.
            offscreenPageLimit = 3
            registerOnPageChangeCallback(pageChangeCallback)
        }
        FlowCollector.collect(this, viewModel.events) { event ->
            // The chosen story effect is in the app: a photo is picked for it, then the maker opens.
            event.getContentIfNotHandled()?.let { template ->
                val params = bundleOf(getString(R.string.storyEffectIdArg) to template.id)
                navigateTo(
                    StoryCategoryItemsFragmentDirections.openSelectPhoto(
                        R.id.openStoryMaker, params, MediaKind.Media.ordinal
                    )
                )
            }
        }
        
        val purchaseObserver = PurchaseResultObserver(this)
        // Listens on the navigation back stack for a purchase result under the observer's key.
        getNavigationResult<Boolean>(PurchaseResultObserver.KEY_RESULT)?.observe(
            viewLifecycleOwner,
            purchaseObserver
        )
        
        // The watchers render while this view is at least STARTED.
        ViewStateBinder.bindViewState(
            viewModel,
            viewLifecycleOwner,
            Lifecycle.State.STARTED,
            viewState
        )
    }

    /**
     * Stored in a property so that the same callback instance is registered on the pager.
     */
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            scrollState = state
        }

        override fun onPageSelected(position: Int) {
            val model = viewModel
            // Before another page is selected, the category that was selected until now gets its
            // stored position reset to 0; the same page selected again keeps the story it shows.
            val selectedIndex = model.stateStore.currentState.selectedStoryCategoryIndex
            if (selectedIndex != null && selectedIndex != position) {
                model.storyPositions.put(selectedIndex, 0)
            }
            model.selectPage(position)
            previewAdapter?.let { adapter ->
                // Only the pages next to the selected one are notified
                for (index in maxOf(0, position - 1) .. minOf(adapter.itemCount - 1, position + 1)) {
                    // Pages whose reference is missing or cleared, or which are not
                    // StoryPageFragments, are skipped.
                    val fragment = adapter.fragmentRefs[index]?.get()
                    if (fragment is StoryPageFragment) {
                        if (index == position) {
                            fragment.select()
                        }
                        else {
                            fragment.deselect()
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives every non-null view lifecycle owner its own SubscriptionCleanup.
     */
    private class OwnerObserver(
        private val subscriptionRef: Ref.ObjectRef<ViewStateHolder<*>?>,
    ) : Observer<LifecycleOwner?> {

        override fun onChanged(owner: LifecycleOwner?) {
            owner?.lifecycle?.addObserver(SubscriptionCleanup(subscriptionRef))
        }
    }

    private class SubscriptionCleanup(
        private val subscriptionRef: Ref.ObjectRef<ViewStateHolder<*>?>,
    ) : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            // Runs when a view lifecycle is destroyed, so the holder keeps no lastState from that
            // view.
            subscriptionRef.element?.lastState = null
        }
    }

    /**
     * Ties the owner observer to the fragment's own lifecycle: it watches
     * viewLifecycleOwnerLiveData from onCreate until onDestroy.
     */
    private class ViewStateOwnerObserver(
        private val subscriptionRef: Ref.ObjectRef<ViewStateHolder<*>?>,
        private val fragment: Fragment,
    ) : DefaultLifecycleObserver {

        private val ownerObserver = OwnerObserver(subscriptionRef)

        override fun onCreate(owner: LifecycleOwner) {
            fragment.viewLifecycleOwnerLiveData.observeForever(ownerObserver)

        }

        override fun onDestroy(owner: LifecycleOwner) {
            fragment.viewLifecycleOwnerLiveData.removeObserver(ownerObserver)
            // After this, cleanups still attached to old view owners find nothing to clear.
            subscriptionRef.element = null
        }
    }

    companion object {

        /**
         * Turns a tap into an animated page swipe by fake-dragging the pager across its full
         * width.
         */
        fun animateSwipe(
            fragment: StoryCategoryPreviewFragment,
            isForward: Boolean,
        ) {
            val viewPager = fragment.binding.vpCategories
            // Does nothing during a user scroll or settle, or when beginFakeDrag refuses, for
            // example because a fake drag is already running.
            if (fragment.scrollState == ViewPager2.SCROLL_STATE_IDLE
                && viewPager.beginFakeDrag()) {

                ValueAnimator
                    .ofInt(0, viewPager.width)
                    .apply {

                        duration = 400L
                        interpolator = FastOutSlowInInterpolator()

                        // Ends the fake drag so that the pager can settle on the page the drag
                        // reached.
                        doOnEnd { viewPager.endFakeDrag() }

                        // Each step drags the pager by what the animation moved since the last one.
                        var dragged = 0
                        addUpdateListener {
                            val value = it.animatedValue as Int
                            // Example: on a 1080-pixel-wide pager, values 0, 300 and 700 drag
                            // forward by -300 and then -400. Negative offsets move to the next
                            // page, and backward uses the same amounts with the opposite sign.
                            viewPager.fakeDragBy((if (isForward) dragged - value else value - dragged).toFloat())
                            dragged = value
                        }

                        start()
                    }
            }
        }
    }
}
