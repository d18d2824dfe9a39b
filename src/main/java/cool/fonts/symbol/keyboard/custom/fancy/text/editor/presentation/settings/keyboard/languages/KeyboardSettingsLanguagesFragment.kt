/*
 * Shows the keyboard languages as a drag-and-drop list. Item clicks are tracked as analytics
 * events, while toggle and move actions go to separate handlers that receive this fragment. The
 * init block builds a state watcher that submits the items list to the adapter when it changes. It
 * also registers lifecycle observers so that each view lifecycle clears the watcher's remembered
 * state on destruction. Once the view exists, the view model's state is observed through that
 * watcher, and rollback effects redraw a single row.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.languages

import analytics.LanguageClickEvent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.adapter.DragDropListAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.view.adapter.DragDropTouchHelper
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardSettingsLanguagesBinding
import app.keyboard.event.collectEvent
import app.ui.extensions.applyBottomInsets
import java.util.Collections
import kotlin.jvm.internal.Ref
import keyboard.languages.lambdas.LanguageMoveHandler
import keyboard.languages.lambdas.LanguageToggleHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.extensions.fragmentAdapter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder as StateWatcher
import app.viewstate.observeState as observeWith

class KeyboardSettingsLanguagesFragment : Fragment(R.layout.fragment_keyboard_settings_languages) {

    private val binding by viewBinding { fragment: Fragment ->
        FragmentKeyboardSettingsLanguagesBinding.bind(fragment.requireView())
    }

    internal val viewModel by viewModel<KeyboardSettingsLanguagesViewModel>()

    internal val dragAndDropAdapter by fragmentAdapter {
        // Looks the item up by adapter position in the current state, so the adapter's list must
        // match the state's order at click time.
        DragDropListAdapter({ position: Int ->
            val item = viewModel.state.value.items[position]
            viewModel.analytics.track(LanguageClickEvent(item.id))
        }, LanguageToggleHandler(this), LanguageMoveHandler(this))
    }

    /**
     * Created lazily so it wraps the same adapter instance that the list view uses.
     */
    private val touchHelper by lazy {
        DragDropTouchHelper(dragAndDropAdapter)
    }

    private val itemsWatcher: StateWatcher<KeyboardSettingsLanguagesViewModel.ViewState>

    init {
        // Lets every new view lifecycle reset the watcher when that view is destroyed
        val watcherRef = Ref.ObjectRef<StateWatcher<KeyboardSettingsLanguagesViewModel.ViewState>?>()
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            private val viewLifecycleOwnerObserver = ViewLifecycleOwnerObserver(watcherRef)

            override fun onCreate(owner: LifecycleOwner) {
                // Tracks the view owner across every view recreation; observeForever is needed
                // because the fragment outlives its views, and onDestroy removes it.
                viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
                // Clears the shared reference so any cleanup observer still holding it finds null
                // and does nothing.
                watcherRef.element = null
            }
        })
        val watchers = Collections.synchronizedList(
            ArrayList<StateWatcher.Watcher<KeyboardSettingsLanguagesViewModel.ViewState, *>>()
        )
        watchers.add(
            StateWatcher.Watcher(
                KeyboardSettingsLanguagesViewModel.ViewState::items,
                { items -> dragAndDropAdapter.submitList(items) },
                { old, new -> old == new }
            )
        )
        val watcher = StateWatcher(watchers)
        watcherRef.element = watcher
        itemsWatcher = watcher
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            appToolbar.applyToolbarInsets()
            appToolbar.run {
                setTitle(getString(R.string.setting_keyboard_tab_languages))
                // Back from the toolbar finishes the whole activity rather than popping a
                // navigation destination.
                setOnBackBtnClickListener { requireActivity().finish() }
            }
            rvLanguageList.run {
                applyBottomInsets()
                setHasFixedSize(true)
                adapter = dragAndDropAdapter
            }
            // Attaching enables drag gestures on the list; the helper reuses the adapter set just
            // above.
            touchHelper.attachToRecyclerView(rvLanguageList)
        }

        viewModel.collectEvent(viewLifecycleOwner) { effect: KeyboardSettingsLanguagesViewModel.Effect ->
            if (effect is KeyboardSettingsLanguagesViewModel.Effect.RollbackItemUi) dragAndDropAdapter.notifyItemChanged(effect.position)
        }

        // State reaches the watcher only while this view's lifecycle is at least STARTED.
        viewModel.state.observeWith(viewLifecycleOwner, Lifecycle.State.STARTED, itemsWatcher)
    }
}
