/*
 * Shows the icons tab of theme setup, listing icons in a RecyclerView and forwarding the
 * unlock-all tap to its view model. The view model is resolved through the Koin container of a
 * delegate object, and receives the THEME_ID argument as a parameter. State and one-off events are
 * collected for the view's lifetime, a fragment-result listener handles icon cover picks, and a
 * broadcast receiver registered in onViewCreated is unregistered in onDestroyView.
 */
package theme.setup.icons

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.appwidget2.AppWidgetIconResultReceiver
import kotlinx.coroutines.launch
import app.thumbnails.viewLifecycleLazy
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import app.decoration.DecorationOfSquareItem
import app.widget.icon.AppWidgetIconDelegateImpl
import app.keyboard.event.collectEvent
import ralvalia.RalvaLiaAdapter
import by.kirich1409.viewbindingdelegate.viewBinding

class IconsTabFragment : Fragment(R.layout.fragment_theme_setup_icons_tab),
    KoinComponent {

    /**
     * getKoin returns this delegate's container, so the viewModel lookup below resolves through
     * it.
     */
    private val koinComponent = AppWidgetIconDelegateImpl()

    internal val binding by viewBinding(ViewBindingFactory())

    /**
     * Resolved lazily on first access; requireArguments throws if the fragment was created without
     * arguments.
     */
    internal val viewModel by viewModel<ThemeSetupIconsTabViewModel>(parameters = { parametersOf(requireArguments().getString("THEME_ID")) })

    /** Pins an installed icon to the home screen as an icon widget. */
    internal val resultHolder = AppWidgetIconDelegateImpl()

    // Notified when the launcher reports the result of pinning icons
    private val pinnedIconsReceiver = AppWidgetIconResultReceiver {

    }

    internal val iconsAdapter by viewLifecycleLazy {
        ServiceFactory(this, 0)() as RalvaLiaAdapter
    }

    override fun getKoin(): Koin = koinComponent.getKoin()

    override fun onDestroyView() {
        // Detaching the adapter first keeps the RecyclerView from holding it after the view is
        // gone.
        binding.iconsList.adapter = null

        // Pairs with the registration in onViewCreated; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        requireContext().unregisterReceiver(pinnedIconsReceiver)

        super.onDestroyView()
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.unlockAllCard.setOnClickListener {
            viewModel.launchUnlockAllClicked()
        }

        binding.iconsList.run {
            addItemDecoration(DecorationOfSquareItem(this@IconsTabFragment.resources.getDimension(R.dimen.margin_8)))
            adapter = iconsAdapter
        }

        // The block runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = CollectStateCoroutine(this))

        viewModel.collectEvent(viewLifecycleOwner, IconEventHandler(this))

        // Registered through parentFragment; when there is no parent, no listener is set.
        parentFragment?.setFragmentResultListener(
            "IconCoverSelectAppFragment.FragmentResult",
            IconResultHandler(this)
        )

        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this broadcast to the receiver.
        ContextCompat.registerReceiver(
            requireContext(),
            pinnedIconsReceiver,
            IntentFilter("icons pinned result"),
            Context.RECEIVER_NOT_EXPORTED
        )
    }
}
