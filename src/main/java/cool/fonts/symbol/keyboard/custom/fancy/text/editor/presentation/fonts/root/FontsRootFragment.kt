/*
 * Hosts a tabbed fonts screen: a ViewPager2 with swiping turned off, linked to a TabLayout whose
 * labels come from FontsTab, plus a toolbar whose navigation button and two action buttons get
 * FontsRootClickListener with indices 0 to 2. The selected tab survives both view destruction and
 * state restoration. onCreate reads selectedPosition from the saved Bundle, onDestroyView copies
 * the pager's item into it, onSaveInstanceState writes the live item or that copy, and
 * onViewCreated applies it to the new pager. Selecting either of the two tracked tabs sends an
 * event through viewModel.analytics.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentFontsRootBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.fontbuilder.FontBuilderEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.fontbuilder_tutorial.FontBuilderTutorialOpenedEvent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.common.interfaces.LoadingListener

class FontsRootFragment : BaseFragment(), LoadingListener {
    /**
     * Narrows the base class's binding to this screen's type; it reads as null whenever the base
     * holds no binding.
     */
    override val binding: FragmentFontsRootBinding? get() = super.binding as FragmentFontsRootBinding?

    private val viewModel: FontsRootViewModel by viewModel()
    
    private var selectedPosition = 0

    override fun inflateBinding(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): FragmentFontsRootBinding = FragmentFontsRootBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first creation there is no saved Bundle, so the tab falls back to
        // DEFAULT_SELECTED_POSITION, which is 0.
        selectedPosition = savedInstanceState?.getInt(KEY_CURRENT_ITEM) ?: DEFAULT_SELECTED_POSITION
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When there is no view, the tab shown when the view was destroyed is written.
        outState.putInt(KEY_CURRENT_ITEM, binding?.viewPager?.currentItem ?: selectedPosition)
    }

    override fun onDestroyView() {
        // The position is copied before the base class runs, while the binding can still be read;
        // leaving on tab 1 stores 1, so the recreated view reopens on that tab.
        binding?.viewPager?.let { selectedPosition = it.currentItem }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            toolbar.toolbar.apply {
                setNavigationOnClickListener(FontsRootClickListener(this@FontsRootFragment, 0))
                title = getString(R.string.fonts_root_screen_title)
            }
            toolbar.firstButton.setOnClickListener(FontsRootClickListener(this@FontsRootFragment, 1))
            toolbar.secondButton.setOnClickListener(FontsRootClickListener(this@FontsRootFragment, 2))


            viewPager.adapter = FontsRootPagerAdapter(this@FontsRootFragment, 0)
            // With user input disabled, pages change only through tab taps or code, never by
            // swiping.
            viewPager.isUserInputEnabled = false
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = getString(FontsTab.entries[position].title)
            }.attach()

            // Applied after the adapter is set, so the restored index refers to a page that
            // exists.
            viewPager.currentItem = selectedPosition

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The position indexes FontsTab in declaration order, the same order the
                    // mediator uses for labels; any tab other than these two sends no event.
                    when (FontsTab.values()[position]) {
                        FontsTab.MY_FONTS -> viewModel.analytics.track(FontBuilderEvent(1))
                        FontsTab.APP_FONTS -> viewModel.analytics.track(FontBuilderTutorialOpenedEvent(1))
                        else -> Unit
                    }
                }
            })

        }
    }


    companion object {
        const val KEY_CURRENT_ITEM = "selectedItem"
        const val DEFAULT_SELECTED_POSITION = 0
    }
}
