/*
 * Hosts the stories screen: a toolbar, a tab layout and a ViewPager2 whose pages come from
 * FontsRootPagerAdapter, with swiping turned off so pages change through the tabs. The selected
 * page index outlives view recreation: onDestroyView and onSaveInstanceState write it, onCreate
 * reads it back, and onViewCreated applies it to the pager. Show and hide calls from the parent
 * are passed on to the child fragment of the current page. Selecting some pages logs an analytics
 * event through the view model's analyticsManager.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentStoriesRootBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.fontbuilder.FontBuilderEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.fontbuilder_tutorial.FontBuilderTutorialOpenedEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.interfaces.LoadingListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.root.FontsRootPagerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class StoriesRootFragment : BaseFragment(), LoadingListener {

    companion object {
        private const val SELECTED_ITEM = "selectedItem"
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewBinding {
        return FragmentStoriesRootBinding.inflate(inflater, container, false)
    }

    /**
     * Last known page index: 0 until it is restored from saved state or recorded when the view is
     * destroyed.
     */
    private var selectedItem: Int = 0

    private val viewModel by viewModel<StoriesRootViewModel>()

    /**
     * With no binding, the tag becomes "fnull", no fragment matches, and only the flag is cleared;
     * children are hidden before the flag drops, the mirror of onPageShown.
     */
    override fun onPageHidden() {
        // FragmentStateAdapter tags each page fragment with "f" + its item id
        childFragmentManager.findFragmentByTag("f${(binding as? FragmentStoriesRootBinding)?.viewPager?.currentItem}")?.apply {
            if (this is BaseFragment)
                this.onPageHidden()
        }
        isUserVisible = false
    }

    override fun onPageShown() {
        // The flag is set before the current page is told it is shown.
        isUserVisible = true
        childFragmentManager.findFragmentByTag("f${(binding as? FragmentStoriesRootBinding)?.viewPager?.currentItem}")?.apply {
            if (this is BaseFragment)
                this.onPageShown()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fresh creation starts on tab 0.
        selectedItem = savedInstanceState?.getInt(SELECTED_ITEM) ?: 0
    }

    /**
     * Recorded before teardown, because onSaveInstanceState can run after the view is gone and
     * then falls back to this value.
     */
    override fun onDestroyView() {
        (binding as? FragmentStoriesRootBinding)?.viewPager?.let { selectedItem = it.currentItem }
        (binding as? FragmentStoriesRootBinding)?.viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Prefers the live pager position and uses selectedItem only when no binding exists.
        outState.putInt(SELECTED_ITEM, (binding as? FragmentStoriesRootBinding)?.viewPager?.currentItem ?: selectedItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as? FragmentStoriesRootBinding)?.let { view ->
            view.toolbar.toolbar.setNavigationOnClickListener(StoriesRootClickListener(this, 0))
            view.toolbar.toolbar.title = getString(R.string.story_effect_gallery_title)
            view.toolbar.leftIcon.setOnClickListener(StoriesRootClickListener(this, 1))
            view.toolbar.rightIcon.setOnClickListener(StoriesRootClickListener(this, 2))
            view.viewPager.adapter = FontsRootPagerAdapter(this, 1)
            view.viewPager.isUserInputEnabled = false
            // CameraResultHandler serves as the mediator's tab configuration strategy; attach
            // needs the adapter already set on the pager, which the line above does.
            TabLayoutMediator(
                view.tabLayout,
                view.viewPager,
                CameraResultHandler(this)
            ).attach()
            // The saved page is applied before the callback is registered, so restoring it does
            // not go through the analytics logging.
            view.viewPager.setCurrentItem(selectedItem)
            view.viewPager.registerOnPageChangeCallback(pageChangeListener)
        }
    }

    /**
     * Positions are compared with StoriesTab ordinals, so only the TEMPLATES and HIGHLIGHTS pages
     * log an event and any other position logs nothing. The listener is created with the fragment,
     * before any view exists.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            when (position) {
                StoriesTab.TEMPLATES.ordinal -> viewModel.analyticsManager.logEvent(FontBuilderTutorialOpenedEvent(2))
                StoriesTab.HIGHLIGHTS.ordinal -> viewModel.analyticsManager.logEvent(FontBuilderEvent(2))
            }
        }
    }
}
