/*
 * Hosts the coins screen. It reads an optional open source from its arguments once and hands it to
 * a background job, then shows GetCoinsContent in a ComposeView. View-model events go to
 * GetCoinsEventHandler while the view lifecycle is active. onResume refreshes coins and the daily
 * gift countdown, and onStart finishes a pending rate-us flow. Back presses go through the same
 * NavigateBack and ad placement steps as the screen's back icon.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins

import ads.events.AdPlacementEvent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import app.keyboard.event.collectEvent
import coins2.BundleUtils
import coins2.GetCoinsEventHandler
import coins2.ShareResultCallback
import coins2.SourceDataReceivedJob
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.coins2.StoreItem

class GetCoinsFragment : Fragment() {

    internal val viewModel: CoinsViewModel by viewModel()

    @JvmField
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ShareResultCallback(this),
    )

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.viewModelScope.launch {
                viewModel.onEvent(this, CoinsViewModel.Event.NavigateBack)
                viewModel.adsInteractor.onPlacementChanged(AdPlacementEvent.GET_COINS_CLOSE)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the fragment is passed as lifecycle owner, the callback is active only while the
        // fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // On API 33 and up the source is read through BundleUtils. Older versions use the untyped
        // getParcelable with the "source" key, cast to OpenGetCoinsScreenSource.
        arguments
            ?.let { bundle ->
                (if (Build.VERSION.SDK_INT >= 33) {
                    BundleUtils.getSource(bundle)
                } else {
                    bundle.getParcelable<Parcelable>("source")
                }) as OpenGetCoinsScreenSource?
            }
            ?.let { source ->
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io()) {
                    SourceDataReceivedJob(viewModel = viewModel, source = source).run()
                }
                // Clearing arguments means the source is handled only once, so a recreated view
                // does not run SourceDataReceivedJob again.
                arguments = null
            }
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view lifecycle rather than the fragment's.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(content = GetCoinsContent.content)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.viewModelScope.launch {
            viewModel.coinsInteractor.refresh()
            // The countdown is computed only after refresh returns, since both run in order in the
            // same coroutine.
            val remaining = viewModel.timeUntilNextDailyGift()
            // Refresh the countdown shown on the locked daily gift items.
            viewModel._stateFlow.update {
                it.copy(
                    items = it.items.map { item ->
                        if (item is StoreItem.LockedDailyGiftItem) {
                            // Only locked daily gift items get the new leftMillis; every other
                            // item is kept as the same instance.
                            item.copy(leftMillis = remaining)
                        } else {
                            item
                        }
                    },
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Set when the rate-us screen was opened; handled once the user comes back.
        if (viewModel.isProcessing) {
            // The flag is cleared before the launch, so a later onStart does not run
            // ViewStartedLambda a second time.
            viewModel.isProcessing = false
            viewModel.viewModelScope.launch {
                ViewStartedLambda(viewModel = viewModel)(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enabled again each time a view is created.
        backCallback.isEnabled = true
        // Events are collected against viewLifecycleOwner, so they are handled only while the view
        // exists. Each event gets a new GetCoinsEventHandler built with this fragment and 0.
        viewModel.collectEvent(viewLifecycleOwner) { GetCoinsEventHandler(this@GetCoinsFragment, 0).invoke(it) }
    }

    companion object
}
