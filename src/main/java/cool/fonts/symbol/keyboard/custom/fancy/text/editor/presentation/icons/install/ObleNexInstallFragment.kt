/*
 * Shows an icon pack install screen. The view model is built with the pack taken from the
 * navigation arguments, and its UI state drives both the icon list and the loader on the next
 * button. User taps are forwarded to that view model, and navigation events from it and from the
 * shared view model both go to the NavController. A broadcast receiver registered for the view's
 * lifetime and a fragment result listener carry outside results back in.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.CommonViewModel
import base.observeEvents
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentIconPackInstallBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.adapter.IconsPackInstallAdapter
import decoration.HorizontalSpacingItemDecoration
import delegates.viewLifecycleLazy
import di.AppKoinComponent
import host.IconsInstallHost
import iconsinstall.ObleNexInstallFragmentArgs
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import receiver.IconsPinnedReceiver
import utils.applyWindowInsets

class ObleNexInstallFragment : Fragment(2131624014), KoinComponent by AppKoinComponent() {

    private val args: ObleNexInstallFragmentArgs by navArgs()

    private val binding by viewBinding(FragmentIconPackInstallBinding::bind)

    /**
     * Koin passes args.obleNex into the view model's constructor, so the view model can only be
     * resolved once the fragment's arguments are set.
     */
    private val viewModel: ObleNexInstallViewModel by viewModel { parametersOf(args.obleNex) }

    private val commonViewModel: CommonViewModel by viewModel()

    /**
     * The lambda reads the lazily delegated viewModel only when it is invoked, so creating the
     * receiver does not resolve the view model.
     */
    private val installReceiver = IconsPinnedReceiver { _ -> viewModel }

    private val iconsAdapter by viewLifecycleLazy {
        IconsPackInstallAdapter { icon -> viewModel.onIconClicked(icon) }
    }

    override fun onDestroyView() {
        // Clearing the adapter drops the RecyclerView's hold on it before the view goes away.
        binding.rvIcons.adapter = null
        // This pairs with the registration in onViewCreated, so each view lifetime registers and
        // unregisters once.
        requireContext().unregisterReceiver(installReceiver)
        (requireActivity() as? IconsInstallHost)?.setIconsInstallActive(false)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsets(view)
        ContextCompat.registerReceiver(
            requireContext(),
            installReceiver,
            IntentFilter("icons pinned result"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The local copy is captured by the collector below, which then uses this view's binding.
        val binding = binding
        binding.toolbar.setOnBackBtnClickListener { viewModel.onBackBtnClicked() }
        binding.toolbar.setOnCoinsBalanceClickListener { viewModel.onCoinsBalanceClicked() }
        binding.btnNext.setOnClickListener { viewModel.onNextBtnClicked() }
        val spacing = resources.getDimension(2131165912)
        val horizontalSpacingItemDecoration = HorizontalSpacingItemDecoration(spacing)
        binding.rvIcons.addItemDecoration(horizontalSpacingItemDecoration)
        binding.rvIcons.adapter = iconsAdapter
        // Collection runs in the view lifecycle scope and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                iconsAdapter.submitList(state.icons)
                // The label and the loader are always opposite, so exactly one of them shows.
                binding.tvNextBtnText.isVisible = !state.isInstalling
                binding.ivNextBtnLoader.isVisible = state.isInstalling
            }
        }
        observeEvents(viewModel, viewLifecycleOwner) { directions ->
            findNavController().navigate(directions)
        }
        observeEvents(commonViewModel, viewLifecycleOwner) { directions ->
            findNavController().navigate(directions)
        }
        // The bundle is handed on unread, and the key must match the one the sending fragment
        // uses.
        setFragmentResultListener("IconCoverSelectAppFragment.FragmentResult") { _, bundle ->
            viewModel.onAppSelected(bundle)
        }
    }
}
