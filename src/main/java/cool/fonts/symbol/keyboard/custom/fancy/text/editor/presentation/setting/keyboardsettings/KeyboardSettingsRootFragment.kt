/*
 * Shows the keyboard settings as tabbed pages, with a ViewPager2 fed by
 * KeyboardSettingsPagerAdapter and tab titles taken from that same adapter through a
 * TabLayoutMediator. The binding is built from the fragment's view on demand, so it can only be
 * read once onViewCreated has been reached. The toolbar's navigation button closes the hosting
 * activity.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.setting.keyboardsettings

import Ea.f_2
import I2.c_2
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardSettingsRootBinding
import n2.b_2
import settingsroot.KeyboardSettingsPagerAdapter
import settingsroot.KeyboardSettingsRootViewModel
import settingsroot.TabSelectedListener

class KeyboardSettingsRootFragment : Fragment(R.layout.fragment_keyboard_settings_root) {
    /**
     * Checks divider, tab layout, toolbar and pager in that order, setting id before each check so
     * the thrown exception names the first view that came back null; the root view is cast to
     * ConstraintLayout, so a layout with any other root type fails here.
     */
    val binding by c_2.a(this) { fragment: Fragment ->
        val view = fragment.requireView()
        var id = R.id.divider
        val divider = b_2.a(R.id.divider, view)
        if (divider != null) {
            id = R.id.tabLayout
            val tabLayout = b_2.a(R.id.tabLayout, view) as TabLayout?
            if (tabLayout != null) {
                id = R.id.toolbar
                val toolbar = b_2.a(R.id.toolbar, view) as Toolbar?
                if (toolbar != null) {
                    id = R.id.pager
                    val pager = b_2.a(R.id.pager, view) as ViewPager2?
                    if (pager != null) {
                        return@a FragmentKeyboardSettingsRootBinding(
                            view as ConstraintLayout,
                            divider,
                            tabLayout,
                            toolbar,
                            pager,
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    // Koin view model resolved against this fragment's store and scope
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        Mj.a_2.a(
            KeyboardSettingsRootViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            Hj.a_2.a(this),
            null,
        ) as KeyboardSettingsRootViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Finishes the whole activity rather than moving back within the navigation graph.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        val pagerAdapter = KeyboardSettingsPagerAdapter(this)

        val pager = binding.pager
        pager.setAdapter(pagerAdapter)

        val tabLayout = binding.tabLayout
        tabLayout.a(f_2(TabSelectedListener(this)))

        // Each tab takes the adapter's name for the same position, so tab i carries the title of
        // page i.
        val mediator = TabLayoutMediator(tabLayout, pager) { tab, position ->
            tab.setText(pagerAdapter.tabName(position))
        }
        mediator.a()
    }
}
