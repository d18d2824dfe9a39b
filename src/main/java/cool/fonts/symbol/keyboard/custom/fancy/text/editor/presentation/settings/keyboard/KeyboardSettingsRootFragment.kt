/*
 * Hosts the keyboard settings screen, a toolbar with a back button above a TabLayout linked to a
 * ViewPager2 whose pages come from SettingsPagerAdapter. onViewCreated applies insets, sets the
 * pager adapter, forwards tab selections to the view model by position and then attaches
 * TabLayoutMediator, which needs the adapter already set when it attaches. Tab titles are read
 * from the adapter's string resource ids.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardSettingsRootBinding
import extensions.applyInsets
import extensions.applyToolbarInsets
import extensions.doOnTabSelected
import keyboardsettings.KeyboardSettingsViewModel
import keyboardsettings.SettingsPagerAdapter
import org.koin.android.ext.android.getKoinScope
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.resolveViewModel

class KeyboardSettingsRootFragment : Fragment(R.layout.fragment_keyboard_settings_root) {
    /**
     * Binds to requireView(), so the binding is usable only while the fragment has a view.
     */
    private val binding by viewBinding { fragment: Fragment ->
        FragmentKeyboardSettingsRootBinding.bind(fragment.requireView())
    }

    // Resolved lazily from this fragment's DI scope
    private val viewModel: KeyboardSettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: Fragment = this
        // Keyed on this fragment's viewModelStore, so the instance lasts as long as that store;
        // the nulls pass no qualifier, key or parameters.
        resolveViewModel(
            KeyboardSettingsViewModel::class,
            owner.viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets(view)
        applyToolbarInsets(binding.toolbarLayout)
        // Goes through the activity's dispatcher so registered back callbacks run as for a system
        // back press.
        binding.backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

        val pagerAdapter = SettingsPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter

        doOnTabSelected(binding.tabLayout) { position -> viewModel.onTabSelected(position) }
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = getString(pagerAdapter.getTitleResId(position))
        }.attach()
    }
}
