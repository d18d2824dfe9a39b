/*
 * Hosts the effects preview list and feeds it from the ViewModel's ViewState. While the view is at
 * least STARTED, a watcher on the items field submits each new list to the adapter. Taps go back
 * to the ViewModel through selectAnimation. One shared reference holds the watcher's Observable so
 * lifecycle observers can reach it. Destroying a view lifecycle clears the Observable's lastState,
 * and destroying the fragment drops the reference.
 */
package effects

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.keyboard.event.collectEvent
import app.thumbnails.FragmentAdapterDelegate
import app.viewstate.Observable
import app.viewstate.watch
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardThemeEditorEffectsBinding
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Collections

class EffectsFragment : Fragment(R.layout.fragment_keyboard_theme_editor_effects) {

    class PreviewSelectHandler(private val fragment: EffectsFragment) : Function1<AnimationPreviewUi, Unit> {

        override fun invoke(p0: AnimationPreviewUi) {
            // Launched in viewModelScope, so the work belongs to the ViewModel rather than the
            // view and outlives a view teardown.
            fragment.viewModel.viewModelScope.launch { selectAnimation(fragment.viewModel, p0) }
        }
    }

    private val binding by viewBinding(FragmentKeyboardThemeEditorEffectsBinding::bind)

    private val viewModel by viewModel<KeyboardThemeEditorEffectsViewModel>()

    private val animationPreviewAdapter by FragmentAdapterDelegate(this) {
        KeyAnimationPreviewAdapter(PreviewSelectHandler(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvEffects.adapter = animationPreviewAdapter
        viewModel.collectEvent(viewLifecycleOwner) { event: KeyboardThemeEditorEffectsViewModel.Effect ->
            when (event) { else -> {} }
        }

        // itemsWatcher is read only here, after construction, so its initializer has already run
        // and filled holder.
        viewModel.state.watch(viewLifecycleOwner, Lifecycle.State.STARTED, itemsWatcher)
    }


    /**
     * Filled by itemsWatcher's initializer, which runs after the init block below because property
     * initializers and init blocks run in declaration order.
     */
    private val holder = Ref.ObjectRef<Observable<KeyboardThemeEditorEffectsViewModel.ViewState>?>()

    init {
        lifecycle.addObserver(
            ViewLifecycleObserver(
                holder,
                this
            )
        )
    }

    class ViewLifecycleObserver(
        val holder: Ref.ObjectRef<Observable<KeyboardThemeEditorEffectsViewModel.ViewState>?>,
        val fragment: EffectsFragment
    ) : DefaultLifecycleObserver {

        private val observer = LiveDataObserver(holder)

        override fun onCreate(owner: LifecycleOwner) {
            // observeForever has no owner, so removal in onDestroy is the only thing that ends it.
            fragment.viewLifecycleOwnerLiveData.observeForever(observer)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
            // After this, a late ObserverDetacher finds null and does nothing.
            holder.element = null
        }
    }

    private val itemsWatcher = Observable(
        Collections.synchronizedList(
            ArrayList<Observable.Watcher<KeyboardThemeEditorEffectsViewModel.ViewState, *>>()
        ).apply {
            // The only watcher. It maps ViewState to items, submits them to the adapter and skips
            // lists equal to the previous one.
            add(
                Observable.Watcher(
                    KeyboardThemeEditorEffectsViewModel.ViewState::items,
                    { items -> animationPreviewAdapter.submitList(items) },
                    { oldItems, newItems -> oldItems == newItems }
                )
            )
        }
    ).also {
        holder.element = it
    }
}
