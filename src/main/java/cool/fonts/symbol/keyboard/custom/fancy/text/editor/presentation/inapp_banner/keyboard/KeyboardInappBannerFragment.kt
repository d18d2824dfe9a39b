/*
 * Shows an in-app purchase banner for one item and builds its view model from the item id and
 * inapp type passed in the fragment arguments. A ViewStateHolder with two watchers draws the
 * state: the purchaseConfig watcher fills the title, the images and up to two purchase buttons,
 * and the hasProgress watcher shows or hides the spinner. onViewCreated binds the holder to the
 * view model at STARTED, handles one-shot events and keeps the screen on while the window has
 * focus, and onStop lets the screen turn off again. A chain of lifecycle observers clears the
 * holder's remembered last state each time a view is destroyed.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.inapp_banner.keyboard

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.observeWindowFocusChange
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.observeEvents
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateComparators
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.bindState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentInappItemBannerBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.inapp_banner.keyboard.InappBannerViewModel.State
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ViewUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.localize
import by.kirich1409.viewbindingdelegate.viewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showErrorAnchor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showMessage
import java.util.Collections
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class KeyboardInappBannerFragment : Fragment(R.layout.fragment_inapp_item_banner) {

    /**
     * Watches the fragment's own lifecycle. From onCreate until onDestroy it observes
     * viewLifecycleOwnerLiveData with observeForever, so the observer must be removed in onDestroy
     * or it would outlive the fragment.
     */
    private class ViewStateWatcher(
        private val holderRef: Ref.ObjectRef<ViewStateHolder<State>?>,
        private val fragment: Fragment
    ) : DefaultLifecycleObserver {

        private val ownerObserver = StateOwnerObserver(holderRef)

        override fun onCreate(owner: LifecycleOwner) {
            fragment.viewLifecycleOwnerLiveData.observeForever(ownerObserver)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            fragment.viewLifecycleOwnerLiveData.removeObserver(ownerObserver)
            // Once the fragment itself is destroyed, holderRef stops pointing at the holder, so
            // any later view-destroy callback has nothing to reset.
            holderRef.element = null
        }

        private class StateOwnerObserver(
            private val holderRef: Ref.ObjectRef<ViewStateHolder<State>?>
        ) : Observer<LifecycleOwner?> {

            override fun onChanged(lifecycleOwner: LifecycleOwner?) {
                // Each new view lifecycle gets its own clearing observer. A null owner, which is
                // sent when the view goes away, is skipped.
                lifecycleOwner?.lifecycle?.addObserver(StateClearingObserver(holderRef))
            }
        }

        private class StateClearingObserver(
            private val holderRef: Ref.ObjectRef<ViewStateHolder<State>?>
        ) : DefaultLifecycleObserver {

            override fun onDestroy(owner: LifecycleOwner) {
                // Drops the state remembered for the destroyed view's binding, so a new view does
                // not start from state drawn into the old one.
                holderRef.element?.lastState = null
            }
        }
    }

    internal companion object {
        private const val ARGS_ITEM_ID = "itemId"
        private const val ARGS_INAPP_TYPE = "inappType"
    }

    private data class Arguments(
        val itemId: String,
        val inappType: String,
    )

    /**
     * Lazy, so requireArguments runs only when the view model is first built. A missing key
     * becomes an empty string.
     */
    private val argumentsLazy = lazy {
        with(requireArguments()) {
            Arguments(
                itemId = getString(ARGS_ITEM_ID, ""),
                inappType = getString(ARGS_INAPP_TYPE, "")
            )
        }
    }

    private val binding by viewBinding(FragmentInappItemBannerBinding::bind)

    /**
     * The view model receives itemId and then inappType, both read from the lazily built
     * arguments.
     */
    private val viewModel: InappBannerViewModel by viewModel {
        parametersOf(argumentsLazy.value.itemId, argumentsLazy.value.inappType)
    }

    // Cleared once the fragment or its view is destroyed
    private val holderRef = Ref.ObjectRef<ViewStateHolder<State>?>()
    /**
     * Each watcher pairs one State property with a block that draws it into the current binding.
     */
    private val stateWatcher = ViewStateHolder(
        Collections.synchronizedList(ArrayList<ViewStateHolder.Watcher<State, *>>()).apply {
            add(ViewStateHolder.Watcher(State::purchaseConfig, { config ->
                Glide.with(binding.root).load(R.drawable.inapp_banner_background).into(binding.backgroundImage)

                binding.titleText.text = localize(
                    binding.root.context,
                    config.titles,
                    R.string.ads_rewarded_banner_title
                )

                // A null or empty imageUrl loads fallbackImage directly. Otherwise fallbackImage
                // only serves as the placeholder while the URL loads.
                when {
                    config.imageUrl.isNullOrEmpty() -> {
                        Glide.with(binding.root).load(config.fallbackImage).into(binding.itemImage)
                    }

                    else -> {
                        Glide.with(binding.root).load(config.imageUrl)
                            .placeholder(config.fallbackImage)
                            .into(binding.itemImage)
                    }
                }

                // The English entry alone decides whether the button is shown. If itemButtonTexts
                // has no English text, the button becomes INVISIBLE, keeps its layout space and
                // gets no click listener.
                if (config.itemButtonTexts[Locale.ENGLISH.language].isNullOrEmpty()) {
                    binding.itemButton.visibility = View.INVISIBLE
                } else {
                    binding.itemButton.visibility = View.VISIBLE

                    // The localized text is used as a format pattern that takes itemPrice. For
                    // example, a pattern "Unlock for %s" with price "0.99" gives "Unlock for
                    // 0.99".
                    binding.itemButton.text = localize(
                        binding.root.context,
                        config.itemButtonTexts,
                        R.string.inapp_button_title_unlock_item,
                    ).format(config.itemPrice)

                    binding.itemButton.setOnClickListener {
                        viewModel.onItemClick()
                    }
                }

                // Uses the same rule as the item button, with contentButtonTexts and contentPrice.
                if (config.contentButtonTexts[Locale.ENGLISH.language].isNullOrEmpty()) {
                    binding.contentButton.visibility = View.INVISIBLE
                } else {
                    binding.contentButton.visibility = View.VISIBLE

                    binding.contentButton.text = localize(
                        binding.root.context,
                        config.contentButtonTexts,
                        R.string.inapp_button_title_unlock_content
                    ).format(config.contentPrice)

                    binding.contentButton.setOnClickListener {
                        viewModel.onContentClick()
                    }
                }
            }, ViewStateComparators))
            add(ViewStateHolder.Watcher(State::hasProgress, { hasProgress ->
                binding.progress.isVisible = hasProgress
            }, ViewStateComparators))
        },
        null
    )

    /**
     * The watcher is added during construction, before any lifecycle event, so its onCreate can
     * register the view-owner observer.
     */
    init {
        lifecycle.addObserver(ViewStateWatcher(holderRef, this))
        holderRef.element = stateWatcher
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Undoes the keepScreenOn applied in onViewCreated.
        ViewUtils.allowScreenOff(this)
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.keepScreenOn(this)
        // When the window regains focus, keepScreenOn is applied again.
        observeWindowFocusChange { hasFocus ->
            if (hasFocus) {
                ViewUtils.keepScreenOn(this)
            }
        }

        viewModel.observeEvents(viewLifecycleOwner) { event ->
            when (event) {
                is InappBannerViewModel.Event.ShowErrorAnchor -> {
                    binding.root.showErrorAnchor(binding.anchorError) { }
                }

                is InappBannerViewModel.Event.ShowMessage -> {
                    showMessage(event.message)
                }

                is InappBannerViewModel.Event.Close -> {
                    activity?.setResult(Activity.RESULT_CANCELED)
                    // If the banner runs as its own activity, the whole task affinity is finished.
                    // Otherwise the fragment pops itself off the navigation back stack.
                    if (activity is KeyboardInappBannerActivity) activity?.finishAffinity() else findNavController().popBackStack()
                }
            }
        }

        // State reaches stateWatcher only while the view lifecycle is at least STARTED.
        viewModel.bindState(viewLifecycleOwner, Lifecycle.State.STARTED, stateWatcher)

        binding.closeButton.setOnClickListener {
            viewModel.onCloseClick()
        }
    }
}
