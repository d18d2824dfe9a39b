/*
 * Shows the user's keyboard section as a list and sends every user action to the screen's view
 * model. When the view is created it attaches the adapter, makes the button open premium, and
 * feeds each state's items to the adapter. It also collects actions from the shared
 * SectionViewModel. Adapter callbacks and shared actions both go through handle, which picks a
 * UserSectionViewModel call for each action type.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.section

import T2.d_2
import U2.a_2
import ads.AdFormat
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import base.observe
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentKeyboardUserSectionBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.keyboard.section.adapter.KeyboardUserSectionAdapter
import delegates.viewLifecycleLazy
import keyboard.SectionViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class KeyboardUserSectionFragment : Fragment(R.layout.fragment_keyboard_user_section) {

    /**
     * The binding is built from requireView, so it can only be read while the fragment has a view,
     * between onViewCreated and onDestroyView.
     */
    private val binding: FragmentKeyboardUserSectionBinding by d_2.a(
        this, { fragment: KeyboardUserSectionFragment ->
            FragmentKeyboardUserSectionBinding.bind(fragment.requireView())
        },
        a_2.a_5,
    )

    private val viewModel: UserSectionViewModel by viewModel()
    private val sectionViewModel: SectionViewModel by sharedViewModel()

    /**
     * The adapter is tied to the view lifecycle and gets handle as its callback, so item clicks
     * take the same path as shared actions.
     */
    private val keyboardUserSectionAdapter by viewLifecycleLazy(this) {
        KeyboardUserSectionAdapter(::handle)
    }

    override fun onDestroyView() {
        // The adapter is detached before super so the RecyclerView lets go of it when the view is
        // torn down.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            recyclerView.adapter = keyboardUserSectionAdapter
            button.setOnClickListener { viewModel.navigateToPremium() }
        }
        viewModel.observe(viewLifecycleOwner) { state ->
            keyboardUserSectionAdapter.submitList(state.items)
        }
        /// actions
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs in the view lifecycle scope and stops when the view is destroyed.
            sectionViewModel.onAction.collect { handle(it) }
        }
    }

    /**
     * Work is launched in viewModelScope, not the view's scope, so it can keep running after the
     * view is gone.
     */
    private fun handle(action: SectionAction) = with(viewModel) {
        when (action) {
            is SectionAction.ClickItem -> viewModelScope.launch(dispatchers.io()) {
                onItemClick(action.item)
            }

            is SectionAction.ItemEvent -> events.send(
                viewModelScope, UserSectionViewModel.Event.ItemEvent(action.item.id),
            )
            // info items need no handling here
            is SectionAction.ItemInfo -> Unit
            is SectionAction.Banner -> viewModelScope.launch(dispatchers.io()) {
                showBanner(AdFormat.BANNER)
            }

            is SectionAction.Refresh -> viewModelScope.launch { refresh() }
        }
    }
}
