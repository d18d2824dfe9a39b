/*
 * Shows a banner that offers to unlock a category or its content by purchase, using a Koin view
 * model built from the navigation arguments categoryId and source. The constructor builds a
 * ViewStateHolder with two watchers, which render the purchase config and the progress flag. It
 * also registers a lifecycle observer that resets the holder's last state whenever a view is
 * destroyed. onViewCreated binds the holder to the view model at STARTED and routes one-off events
 * to onEvent, while onStart and onStop launch load and stop in the view model's scope. Result
 * events pop the screen, first passing any non-null name to the previous back-stack entry under
 * "purchase_result".
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.inapp_banner.category

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.datatransport.cct.c
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.doOnWindowFocusChanged
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.observeEvents
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateComparators
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.bindViewState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentInappItemBannerBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.billing.InappBannerConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.NavigationUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ViewUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.getLocalizedText
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Collections
import java.util.Locale
import kotlin.jvm.internal.Ref

class InappCategoryBannerFragment : Fragment(R.layout.fragment_inapp_item_banner) {

    private val binding: FragmentInappItemBannerBinding by c.v(this, FragmentInappItemBannerBinding::bind)

    private val navArgs by navArgs<InappCategoryBannerArgs>()
    /**
     * navArgs is read lazily here, so the view model is first created with categoryId and source
     * only when it is accessed, after the fragment's arguments are in place.
     */
    private val viewModel: InappCategoryBannerViewModel by viewModel {
        parametersOf(navArgs.categoryId, navArgs.source)
    }

    private val stateWatcher: ViewStateHolder<InappCategoryBannerViewModel.State>

    init {
        // The ref exists before the holder so the observer can be registered first and still reach
        // the holder later; the outer observer sets it back to null on destroy.
        val holderRef = Ref.ObjectRef<ViewStateHolder<InappCategoryBannerViewModel.State>?>()
        // Registered in the constructor so onCreate is delivered and viewLifecycleOwnerLiveData is
        // watched before any view is created.
        lifecycle.addObserver(ViewStateWatcher(holderRef, this))
        val watchers = Collections.synchronizedList(
            ArrayList<ViewStateHolder.Watcher<InappCategoryBannerViewModel.State, *>>()
        )
        // Pairs the purchaseConfig field of State with renderPurchaseConfig, with
        // ViewStateComparators handed to the holder alongside them.
        watchers.add(
            ViewStateHolder.Watcher(
                InappCategoryBannerViewModel.State::purchaseConfig,
                ::renderPurchaseConfig,
                ViewStateComparators
            )
        )
        watchers.add(
            ViewStateHolder.Watcher(
                InappCategoryBannerViewModel.State::hasProgress,
                ::renderProgress,
                ViewStateComparators
            )
        )
        val holder = ViewStateHolder(watchers, null)
        holderRef.element = holder
        stateWatcher = holder
    }

    override fun onDestroyView() {
        ViewUtils.onHidden(this)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Launched in viewModelScope rather than the fragment's scope, so stopping the fragment
        // does not cancel the load; every onStart launches a new one.
        viewModel.viewModelScope.launch {
            viewModel.load()
        }
    }

    override fun onStop() {
        super.onStop()
        ViewUtils.onHidden(this)
        viewModel.viewModelScope.launch {
            viewModel.stop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.onShown(this)
        // onShown runs again each time the window regains focus, not only when the view is first
        // created.
        doOnWindowFocusChanged { isActive ->
            if (isActive) {
                ViewUtils.onShown(this)
            }
        }

        viewModel.observeEvents(viewLifecycleOwner) { event -> onEvent(event) }
        // Renders happen only while the view is at least STARTED; because lastState is reset when
        // a view dies, a recreated view gets its state rendered afresh.
        viewModel.bindViewState(viewLifecycleOwner, Lifecycle.State.STARTED, stateWatcher)

        binding.buttonClose.setOnClickListener {
            // Closing pops without writing "purchase_result".
            findNavController().popBackStack()
        }
    }

    private fun renderPurchaseConfig(purchaseConfig: InappBannerConfig) {
        Glide.with(binding.root).load(R.drawable.inapp_banner_background).into(binding.banner)
        // The config's title map is localized, with the string resource as the fallback.
        binding.title.text = binding.root.context.getLocalizedText(purchaseConfig.title, R.string.ads_rewarded_banner_title)

        // A null or empty imageUrl loads backupImage directly; otherwise backupImage is shown only
        // if loading imageUrl fails.
        if (purchaseConfig.imageUrl.isNullOrEmpty()) {
            Glide.with(binding.root).load(purchaseConfig.backupImage).into(binding.logo)
        } else {
            Glide.with(binding.root).load(purchaseConfig.imageUrl).error(purchaseConfig.backupImage).into(binding.logo)
        }

        // Only the English entry decides visibility, so a button with other locales but no English
        // text stays hidden; INVISIBLE keeps its layout space.
        if (purchaseConfig.buttonTexts[Locale.ENGLISH.language].isNullOrEmpty()) {
            binding.buttonCategory.visibility = View.INVISIBLE
        } else {
            binding.buttonCategory.visibility = View.VISIBLE
            // The localized text is a format pattern, for example "Unlock for %s" with price 1.99
            // gives "Unlock for 1.99", so the text needs a matching specifier.
            binding.buttonCategory.text = binding.root.context.getLocalizedText(purchaseConfig.buttonTexts, R.string.inapp_button_title_unlock_category).format(purchaseConfig.price)
            // Each render sets a new listener, replacing the previous one.
            binding.buttonCategory.setOnClickListener {
                NavigationUtils.withActivity(this) {
                    viewModel.unlockCategory(it)
                }
            }
        }

        // Same rule as the category button, formatted with contentPrice instead of price.
        if (purchaseConfig.contentTexts[Locale.ENGLISH.language].isNullOrEmpty()) {
            binding.buttonContent.visibility = View.INVISIBLE
        } else {
            binding.buttonContent.visibility = View.VISIBLE
            binding.buttonContent.text = binding.root.context.getLocalizedText(purchaseConfig.contentTexts, R.string.inapp_button_title_unlock_content).format(purchaseConfig.contentPrice)
            binding.buttonContent.setOnClickListener {
                NavigationUtils.withActivity(this) {
                    viewModel.unlockContent(it)
                }
            }
        }
    }

    private fun renderProgress(hasProgress: Boolean) {
        binding.progress.visibility = if (hasProgress) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun onEvent(event: InappCategoryBannerViewModel.Event) {
        when (event) {
            is InappCategoryBannerViewModel.Event.ShowMessage -> {
                NavigationUtils.showMessage(this, event.message)
            }
            is InappCategoryBannerViewModel.Event.ShowError -> {
                // The error is anchored to anchorError; no data from the event itself is used.
                NavigationUtils.showError(binding.root, binding.anchorError, ErrorMessages)
            }
            is InappCategoryBannerViewModel.Event.Result -> {
                val navController = findNavController()
                // A null name just goes back; otherwise the name goes into the previous entry's
                // savedStateHandle before popping, and with no previous entry only the pop
                // happens.
                if (event.name == null) {
                    navController.popBackStack()
                } else {
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        "purchase_result", event.name
                    )
                    navController.popBackStack()
                }
            }
        }
    }

    // Follows the fragment's view lifecycle so the holder's cached state is dropped with each view.
    private class ViewStateWatcher(
        private val holderRef: Ref.ObjectRef<ViewStateHolder<InappCategoryBannerViewModel.State>?>,
        private val fragment: Fragment
    ) : DefaultLifecycleObserver {

        /**
         * One instance is kept so removeObserver in onDestroy removes the same observer that
         * onCreate added.
         */
        private val observer = LiveDataObserverAdapter()

        override fun onCreate(owner: LifecycleOwner) {
            // observeForever is not tied to a lifecycle, so onDestroy must remove it explicitly.
            fragment.viewLifecycleOwnerLiveData.observeForever(observer)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
            holderRef.element = null
        }

        private inner class LiveDataObserverAdapter : Observer<LifecycleOwner?> {
            override fun onChanged(value: LifecycleOwner?) {
                // A null value means there is no view at the moment, so there is no lifecycle to
                // attach to.
                if (value == null) return
                // A fresh detacher is added to each new view lifecycle.
                value.lifecycle.addObserver(ViewStateDetacher())
            }
        }

        private inner class ViewStateDetacher : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The safe call skips the reset if the fragment's onDestroy has already cleared
                // the ref.
                holderRef.element?.lastState = null
            }
        }
    }
}
