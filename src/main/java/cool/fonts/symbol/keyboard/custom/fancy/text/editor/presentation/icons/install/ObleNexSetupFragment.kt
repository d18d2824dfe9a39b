/*
 * Shows the icon pack setup screen: a grid of icons, a toolbar with back and coins-balance
 * buttons, and an unlock-all card. The install view model gets the pack id from the navigation
 * arguments. Its events, and the events of the shared coins-balance view model, go to handler
 * classes that receive this fragment, as do the click listeners. A broadcast receiver is
 * registered in onViewCreated and unregistered in onDestroyView, so each view lifecycle pairs one
 * registration with one removal.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentIconPackSetupBinding
import ralvalia.RalvaLiaAdapter
import app.decoration.DecorationOfSquareItem
import app.thumbnails.FragmentAdapterDelegate
import app.widget.icon.AppWidgetIconDelegateImpl
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import app.appwidget2.AppWidgetIconResultReceiver
import actions.CoinsScreenHandler
import actions.ObleNexSetupFragmentArgs
import actions.InstallEventHandler
import actions.InstallIconsClickListener
import actions.RetryClickListener
import actions.AppSelectResultHandler
import actions.StartInstallClickListener
import app.ui.extensions.applyTopInsets
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.applyWindowInsets
import app.keyboard.event.ToolbarCoinsBalanceViewModel
import app.keyboard.event.collectEvent

class ObleNexSetupFragment : Fragment(R.layout.fragment_icon_pack_setup), KoinComponent {

    internal val binding by viewBinding(FragmentIconPackSetupBinding::bind)

    /**
     * Kept as the Lazy itself rather than delegated, so callers read it through value, as
     * collectEvent does below.
     */
    @JvmField internal val sharedViewModel = viewModel<ToolbarCoinsBalanceViewModel>()
    /**
     * The parameter lambda reads argsViewModel only when the view model is first created, and that
     * is when the pack id is taken from the arguments.
     */
    internal val installViewModel by viewModel<ObleNexSetupViewModel>(
        parameters = { parametersOf(argsViewModel.packId) }
    )
    private val argsViewModel by navArgs<ObleNexSetupFragmentArgs>()
    internal val actionQueue = AppWidgetIconDelegateImpl()

    internal val iconsAdapter by FragmentAdapterDelegate(this) {
        // Each icon click in the list is forwarded to the install view model.
        RalvaLiaAdapter { installViewModel.onIconClicked(it) }
    }

    private val installReceiver = AppWidgetIconResultReceiver { }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back presses launch navigateBack in the view model's scope and pass that coroutine
            // scope to it.
            installViewModel.viewModelScope.launch { installViewModel.navigateBack(this) }
        }
    }

    /**
     * Koin lookups made through this component resolve in the action queue's container.
     */
    override fun getKoin(): Koin = actionQueue.getKoin()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is passed as the lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the list release it when the view is destroyed while the
        // fragment lives on.
        binding.iconsList.adapter = null
        // Matches the registration in onViewCreated; unregistering a receiver that is not
        // registered throws.
        requireContext().unregisterReceiver(installReceiver)
        super.onDestroyView()
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyWindowInsets()
        backPressedCallback.isEnabled = true

        // Because the receiver is not exported, broadcasts from other apps are not delivered to
        // it.
        ContextCompat.registerReceiver(
            requireContext(),
            installReceiver,
            IntentFilter("icons pinned result"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        binding.run {

            appToolbar.binding.toolbarLayout.applyTopInsets()

            appToolbar.run {
                setOnBackBtnClickListener(InstallIconsClickListener(this@ObleNexSetupFragment))
                setOnCoinsBalanceClickListener(RetryClickListener(this@ObleNexSetupFragment))
            }

            unlockAllCard.setOnClickListener(StartInstallClickListener(this@ObleNexSetupFragment))

            iconsList.addItemDecoration(
                DecorationOfSquareItem(resources.getDimension(R.dimen.margin_8))
            )
            iconsList.adapter = iconsAdapter
        }

        // State is collected in the view's lifecycle scope, so collection stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectState() }

        installViewModel.collectEvent(
            lifecycleOwner = viewLifecycleOwner,
            block = InstallEventHandler(this)
        )

        // Reading value creates the shared view model here if it was not created before.
        sharedViewModel.value.collectEvent(
            lifecycleOwner = viewLifecycleOwner,
            block = CoinsScreenHandler(this)
        )

        // This listener is tied to the fragment's lifecycle rather than the view's, so it stays
        // registered across view recreation.
        setFragmentResultListener(
            "IconCoverSelectAppFragment.FragmentResult",
            AppSelectResultHandler(this)
        )
    }
}
