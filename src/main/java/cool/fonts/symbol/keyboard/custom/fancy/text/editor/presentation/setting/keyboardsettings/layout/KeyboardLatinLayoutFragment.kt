/*
 * Shows the Latin layout choices in a RecyclerView and passes edits to
 * KeyboardLatinLayoutViewModel. A click on an item launches SelectItemJob in the view model's
 * scope, and the list content comes back through itemsFlow, which routes the UiState items to the
 * adapter and is tied to the view's lifecycle in onViewCreated. When the fragment pauses with
 * unsaved changes, SaveChangesJob is launched on the IO dispatcher.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.setting.keyboardsettings.layout

import I2.c_2
import Na.e_2
import Yi.g_2
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardLatinLayoutBinding
import kotlin.jvm.internal.Ref
import layoutadapter.LatinLayoutAdapter
import n2.b_2
import java.util.Collections

class KeyboardLatinLayoutFragment : Fragment(R.layout.fragment_keyboard_latin_layout) {
    /**
     * id tracks the view being checked, so the exception names whichever of list or latin_toolbar
     * is missing.
     */
    private val binding by c_2.a(this) { fragment: Fragment ->
        val view = fragment.requireView()
        var id = R.id.list
        val list = b_2.a(R.id.list, view) as RecyclerView?
        if (list != null) {
            val root = view as LinearLayoutCompat
            val toolbar = b_2.a(R.id.latin_toolbar, view) as Toolbar?
            if (toolbar != null) {
                return@a FragmentKeyboardLatinLayoutBinding(root, list, toolbar)
            }
            id = R.id.latin_toolbar
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    // Koin view model resolved against this fragment's store and scope
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        Mj.a_2.a(
            KeyboardLatinLayoutViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            Hj.a_2.a(this),
            null,
        ) as KeyboardLatinLayoutViewModel
    }

    /**
     * viewModel is read only when an item is clicked, so building the adapter during construction
     * does not resolve the lazy view model.
     */
    private val adapter = LatinLayoutAdapter { itemUi ->
        g_2.e(viewModel.viewModelScope, null, null, SelectItemJob(viewModel, itemUi, null), 3)
    }

    /**
     * Runs during construction. flowRef is shared by this block, the DefaultLifecycleObserver and
     * each WatcherViewLifecycleObserver; it holds the built object until the fragment is
     * destroyed, when it is reset to null.
     */
    private val itemsFlow = run {
        val flowRef = Ref.ObjectRef<Na.d_2<KeyboardLatinLayoutViewModel.UiState>>()

        // viewLifecycleOwnerLiveData delivers null once the view is destroyed, and the safe calls
        // skip that case.
        val viewLifecycleObserver = Observer<LifecycleOwner?> {
            it?.lifecycle?.a(WatcherViewLifecycleObserver(flowRef))
        }

        lifecycle.a(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.f(viewLifecycleObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.i(viewLifecycleObserver)
                flowRef.element = null
            }
        })
        val initializer = Na.d_2.b_2<KeyboardLatinLayoutViewModel.UiState>(
            KeyboardLatinLayoutViewModel.UiState::items,
            { adapter.h(it) },
            e_2.d,
        )
        val data = Collections.synchronizedList(ArrayList<Na.d_2.b_2<KeyboardLatinLayoutViewModel.UiState>>())
        data.add(initializer)

        Na.d_2(data).also {
            flowRef.element = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        binding.list.apply {
            setHasFixedSize(true)
            setAdapter(this@KeyboardLatinLayoutFragment.adapter)
        }

        // viewLifecycleOwner exists only once the view has been created, which is why this call is
        // made here rather than when itemsFlow is built.
        Na.c_2.b(viewModel, viewLifecycleOwner, Lifecycle.State.STARTED, itemsFlow)
    }

    override fun onPause() {
        // Nothing is launched unless hasChanges is set, and the job is started, not awaited,
        // before super.onPause runs.
        if (viewModel.hasChanges) {
            g_2.e(viewModel.viewModelScope, viewModel.dispatchers.io(), null, SaveChangesJob(viewModel, null), 2)
        }

        super.onPause()
    }
}
