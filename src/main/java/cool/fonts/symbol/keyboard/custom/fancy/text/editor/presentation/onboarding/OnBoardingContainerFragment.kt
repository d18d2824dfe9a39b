/*
 * Hosts the onboarding pages in a ViewPager, fades the title views in lytTitles as pages scroll,
 * and tells each page that is a CategoryFragment whether it is selected. setupViews attaches the
 * page listener and adapter, onStart announces the current page again, and onDestroyView detaches
 * the listener. Regaining window focus and onResume both call ViewUtils.refresh, and view-model
 * events become navigation actions.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewpager.widget.ViewPager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.WindowFocusObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.observeWindowFocus
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.observe
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentOnboardingContainerBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.giphy.BannerClickListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.CategoryFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.NavigationUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ViewUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingContainerFragment :
    BaseFragment(),
    WindowFocusObserver {
    /**
     * Casts the base class binding, and is null whenever the base holds none, so every use goes
     * through a safe call.
     */
    private val _binding: FragmentOnboardingContainerBinding? get() = binding as FragmentOnboardingContainerBinding?

    private val viewModel: OnBoardingViewModel by viewModel()

    /**
     * Onboarding view pager adapter
     */
    val pagerAdapter by lazy {
        OnBoardingPagerAdapter(
            callbacks = OnBoardingPagerCallbacks(this),
            fragmentManager = childFragmentManager
        )
    }

    /**
     * Flag indicating that the view pager's scroll state is idle
     */
    var atFirstPage = true


    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            _binding?.apply {
                // Title child i belongs to page i; on the last page, getChildAt(position + 1)
                // returns null and the safe calls skip the next title.
                val currentTitle = lytTitles.getChildAt(position)
                val nextTitle = lytTitles.getChildAt(position + 1)

                // Cross-fade: at positionOffset 0.25 the current title has alpha 0.75 and the next
                // one 0.25, so the two always add up to 1.
                currentTitle?.alpha = 1 - positionOffset
                nextTitle?.alpha = positionOffset
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            atFirstPage = state == ViewPager.SCROLL_STATE_IDLE
        }

        override fun onPageSelected(position: Int) {
            notifyPageSelected(position)
        }
    }

    override fun setupViews() {
        super.bindViews()
        _binding?.apply {
            vpContent.addOnPageChangeListener(pageChangeListener)
            vpContent.adapter = pagerAdapter
            btnContinue.setOnClickListener(BannerClickListener(this@OnBoardingContainerFragment))
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentOnboardingContainerBinding.bind(
        inflater.inflate(
            R.layout.fragment_onboarding_container,
            container,
            false
        )
    )

    /**
     * Walks every adapter page: with count 3 and position 1, page 1 gets onPageSelected while
     * pages 0 and 2 get onPageUnselected. Pages that are not a CategoryFragment are skipped.
     */
    fun notifyPageSelected(position: Int) {
        repeat(pagerAdapter.count) { page ->
            (pagerAdapter.getItem(page) as? CategoryFragment)?.apply {
                when (page) {
                    position -> onPageSelected()
                    else -> onPageUnselected()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding?.apply {
            // Matches the add in setupViews, so a destroyed view does not leave this listener
            // registered on its pager.
            vpContent.removeOnPageChangeListener(pageChangeListener)
        }
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.refresh(this)
    }

    override fun onStart() {
        super.onStart()
        // Falls back to INITIAL_PAGE when the binding is null; in that case the page is still
        // notified, but the assignment below does nothing.
        val page = _binding?.vpContent?.currentItem ?: INITIAL_PAGE
        notifyPageSelected(page)
        _binding?.vpContent?.currentItem = page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeWindowFocus { hasFocus ->
            if (hasFocus) {
                ViewUtils.refresh(this)
            }
        }

        // Each known event maps to one navigation action, and any other event is ignored.
        viewModel.observe(viewLifecycleOwner.lifecycle) { event ->
            when (event) {
                is OnBoardingViewModel.Event.OpenOnboardingBanner -> {
                    NavigationUtils.navigate(this, ActionOnlyNavDirections(R.id.openOnboardingBanner))
                }

                is OnBoardingViewModel.Event.OpenOnboardingGarmeLix -> {
                    NavigationUtils.navigate(this, ActionOnlyNavDirections(R.id.openOnboardingGarmeLix))
                }

                else -> {}
            }
        }
    }

    companion object {

        /**
         * Viewpager first page index
         */
        const val INITIAL_PAGE = 0
    }
}
