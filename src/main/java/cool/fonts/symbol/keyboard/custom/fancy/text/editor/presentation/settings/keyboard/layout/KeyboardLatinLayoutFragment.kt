/*
 * Shows the Latin keyboard layouts in a list and lets the user pick one. In onViewCreated, the
 * view model's state is bound to a view-state holder whose single watcher passes the items list to
 * the adapter's submitList. A tap goes through the adapter callback to choose and sets loaded, and
 * onPause then runs onChangeData on the IO dispatcher. The init block hooks the holder into the
 * fragment and view lifecycles, so its lastState is cleared each time a view is destroyed.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.layout

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardLatinLayoutBinding
import keyboard.settings.events.LatinLayoutAdapter as LatinLayoutSettingsAdapter
import app.ui.extensions.fragmentAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.applyWindowInsets
import java.util.Collections
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder as ViewStateWatcher
import app.viewstate.observeState as bind

class KeyboardLatinLayoutFragment : Fragment(R.layout.fragment_keyboard_latin_layout) {

    /**
     * Koin view model scoped to this fragment, so the chosen list and loaded survive a
     * configuration change.
     */
    private val viewModel by viewModel<KeyboardLatinLayoutViewModel>()

    /**
     * Binds to requireView, so binding works only while a view exists, from onViewCreated until
     * the view is destroyed.
     */
    private val binding by viewBinding { fragment: Fragment ->
        FragmentKeyboardLatinLayoutBinding.bind(fragment.requireView())
    }

    override fun onPause() {
        with(viewModel) {
            // Nothing is saved or reported until the adapter callback has set loaded, so a visit with no
            // callback sends no event.
            if (loaded) {
                // Launched in viewModelScope rather than the fragment's scope, so the save is
                // not tied to the fragment's lifecycle after the pause.
                viewModelScope.launch(dispatcherProvider.io()) {
                    onChangeData()
                }
            }
        }
        // The save is launched before super.onPause runs.
        super.onPause()
    }

    private val latinLayoutSettingsAdapter by fragmentAdapter {
        // This callback is the only place in these files that sets loaded, which is what lets
        // onPause save and report the list.
        LatinLayoutSettingsAdapter { item ->
            viewModel.choose(item)
            viewModel.loaded = true
        }
    }

    /**
     * Assigned once in init and later handed to bind, so it exists before any view is created.
     */
    private val listItems: ViewStateWatcher<KeyboardLatinLayoutViewModel.ViewState>

    init {
        var watcher: ViewStateWatcher<KeyboardLatinLayoutViewModel.ViewState>? = null
        // Forgets the last delivered state with every destroyed view and drops the watcher with the fragment
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Each new view owner gets its own onDestroy hook, and a null owner is skipped by the
            // safe calls.
            private val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { viewOwner ->
                viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        watcher?.lastState = null
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                // The observer is registered with observeForever because it must follow every view
                // for the fragment's whole life, and it is removed in onDestroy.
                viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
                // After the fragment is destroyed, a late view onDestroy finds watcher null and
                // does nothing.
                watcher = null
            }
        })
        val watchers = Collections.synchronizedList(
            ArrayList<ViewStateWatcher.Watcher<KeyboardLatinLayoutViewModel.ViewState, *>>()
        )
        watchers.add(
            ViewStateWatcher.Watcher(
                KeyboardLatinLayoutViewModel.ViewState::items,
                { items -> latinLayoutSettingsAdapter.submitList(items) },
                { old, new -> old == new },
            )
        )
        listItems = ViewStateWatcher(watchers)
        // The local var gives the lifecycle callbacks above a reference they can clear without
        // touching the val.
        watcher = listItems
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyWindowInsets()
        binding.appToolbar.applyToolbarInsets()
        binding.appToolbar.setOnBackBtnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }


        binding.rvLatinLayout.run {
            // Changes to the list contents do not trigger a relayout of the RecyclerView's own
            // size.
            setHasFixedSize(true)
            adapter = latinLayoutSettingsAdapter
        }

        // States are delivered only while the view lifecycle is at least STARTED.
        viewModel.state.bind(viewLifecycleOwner, Lifecycle.State.STARTED, listItems)
    }
}
