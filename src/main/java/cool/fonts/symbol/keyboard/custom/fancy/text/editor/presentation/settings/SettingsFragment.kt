package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.ui.extensions.applyBottomInsets
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.keyboard.event.collectEvent
import app.ui.extensions.fragmentAdapter
import banner.ScrollToTopObserver
import banner.SettingsEffectHandler
import banner.SettingsEventHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    private val binding by viewBinding(SettingsBindingFactory())

    val settingsViewModel by viewModel<SettingsViewModel>()

    internal val devSettingsViewModel by viewModel<DevSettingsViewModel>()

    private val settingsAdapter by fragmentAdapter(SettingsAdapterFactory(instance = this))
    private val settingsDevAdapter by fragmentAdapter(SettingsDevAdapterFactory(instance = this))

    override fun onDestroyView() {
        // The adapters belong to the fragment and outlive its view. Detaching them here stops the
        // old RecyclerView from being held after the view is destroyed.
        binding.settingsList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyBottomInsets()

        binding.appToolbar.applyToolbarInsets()
        binding.appToolbar.setOnBackBtnClickListener(BackButtonClickListener(this))

        // Regular settings are listed first and dev settings come after them.
        binding.settingsList.adapter = ConcatAdapter(
            ConcatAdapter.Config.DEFAULT,
            settingsAdapter,
            settingsDevAdapter,
        )
        // The observer is registered on the ConcatAdapter, so changes from either child adapter
        // reach it. It must follow the adapter assignment.
        binding.settingsList.adapter?.registerAdapterDataObserver(ScrollToTopObserver(binding))

        // State collection is tied to the view lifecycle and stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = SettingsStateCollector(this@SettingsFragment))

        settingsViewModel.collectEvent(viewLifecycleOwner, SettingsEventHandler(this))
        devSettingsViewModel.collectEvent(viewLifecycleOwner) { SettingsEffectHandler(this, 0)(it) }
    }
}
