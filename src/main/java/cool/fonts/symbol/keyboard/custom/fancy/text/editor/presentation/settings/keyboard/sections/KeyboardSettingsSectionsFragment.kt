/*
 * Shows the keyboard settings sections list and feeds it from the view model's state. The init
 * block builds a state holder with one watcher, which passes ViewState.settingsItems to a
 * SectionsListObserver and compares values with ViewStateComparators. onViewCreated sets up the
 * toolbar, attaches the adapter, and then starts observing the view model for the view lifecycle
 * at STARTED. The holder lives as long as the fragment, so its lastState is cleared each time a
 * view is destroyed.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.sections

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.settings.sections.LazyProvider
import app.settings.sections.SectionsListObserver
import app.settings.sections.SettingsSectionsClickListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateComparators
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardSettingsListBinding
import keyboard.settings.events.SettingsAdapter as KeyboardSettingsAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.sections.KeyboardSettingsSectionsViewModel.ViewState
import app.ui.extensions.fragmentAdapter
import app.ui.extensions.applyBottomInsets
import org.koin.androidx.viewmodel.ext.android.viewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder as ViewStateWatcher
import app.viewstate.observeState as observeForViewLifecycle
import java.util.Collections

class KeyboardSettingsSectionsFragment : Fragment(R.layout.fragment_keyboard_settings_list) {

    internal val viewModel by viewModel<KeyboardSettingsSectionsViewModel>()

    internal val keyboardSettingsAdapter: KeyboardSettingsAdapter by fragmentAdapter(LazyProvider(this, 0) as () -> KeyboardSettingsAdapter)

    private val binding by viewBinding { fragment: Fragment ->
        FragmentKeyboardSettingsListBinding.bind(fragment.requireView())
    }

    /**
     * Built once in init and kept across view recreations; only its cached lastState changes
     * between views.
     */
    private val watchers: ViewStateWatcher<ViewState>

    init {
        // This is a local var because the lifecycle observers are created before the holder
        // exists; it is assigned below and nulled in the fragment's onDestroy.
        var watcherHolder: ViewStateWatcher<ViewState>? = null
        // Resets the watcher's cached state whenever the view is destroyed, and drops it with the fragment
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            private val viewLifecycleObserver = Observer<LifecycleOwner?> { viewOwner ->
                if (viewOwner == null) return@Observer
                viewOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        watcherHolder?.lastState = null
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever is used because the watched lifecycle is the fragment's own;
                // onDestroy removes this observer again.
                viewLifecycleOwnerLiveData.observeForever(viewLifecycleObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.removeObserver(viewLifecycleObserver)
                watcherHolder = null
            }
        })
        val watchers = Collections.synchronizedList(ArrayList<ViewStateWatcher.Watcher<ViewState, *>>())
        watchers.add(
            ViewStateWatcher.Watcher(ViewState::settingsItems, SectionsListObserver(this), ViewStateComparators)
        )
        val watcher = ViewStateWatcher<ViewState>(watchers)
        watcherHolder = watcher
        this.watchers = watcher
    }

    override fun onDestroyView() {
        // The adapter is owned by the fragment, not the view, so it is detached here so the
        // destroyed RecyclerView stops holding it.
        binding.rvSettingOptions.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.appToolbar) {
            applyToolbarInsets()
            setTitle(getString(R.string.setting_keyboard_toolbar_title))
            setOnBackBtnClickListener(SettingsSectionsClickListener(this@KeyboardSettingsSectionsFragment))
        }

        with(binding.rvSettingOptions) {
            applyBottomInsets()
            adapter = keyboardSettingsAdapter
        }

        with(viewModel) {
            // Inside with(viewModel), scope is read from the view model, and the holder from init
            // is passed as the state handler.
            scope.observeForViewLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED, watchers)
        }
    }

}
