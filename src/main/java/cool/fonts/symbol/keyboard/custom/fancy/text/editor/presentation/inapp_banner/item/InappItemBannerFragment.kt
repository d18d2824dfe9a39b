/*
 * Shows a full-screen in-app purchase banner for one item, whose id and type come from navigation
 * arguments and are handed to the view model. The view model's state reaches the screen through a
 * ViewStateHolder built in init. Each of its watchers reacts to one state field: the purchase
 * config draws the background, title, image and up to two unlock buttons, and the progress flag
 * toggles the spinner. View model events show a message or an error, or store a purchase result
 * and then call the nav controller. onStart and onStop forward start and stop to the view model,
 * and system bars are hidden whenever the window gains focus.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.inapp_banner.item

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.observeWindowFocusChange
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.observeEvents
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateComparators
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.ViewStateHolder
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.bindViewState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentInappItemBannerBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.localizedString
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.hideSystemBars
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showError
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showMessage
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.showSystemBars
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class InappItemBannerFragment : Fragment(R.layout.fragment_inapp_item_banner) {
  private val binding: FragmentInappItemBannerBinding
    by com.google.android.datatransport.cct.c.v(this, FragmentInappItemBannerBinding::bind, null, 2)
  private val args: InappBannerArgs by navArgs()
  private val viewModel: InappItemBannerViewModel by viewModel {
    kotlin.jvm.internal.k.y(args.itemId, args.itemType)
  }

  /**
   * Assigned once in init, before any view exists, so every watcher is registered by the time
   * bindViewState runs in onViewCreated.
   */
  private val viewStateHolder: ViewStateHolder<InappItemBannerViewModel.State>

  init {
    // A nullable local copy lets the lifecycle observers reach the holder without touching the
    // val. The fragment's onDestroy sets it back to null so those observers stop referencing it.
    var holder: ViewStateHolder<InappItemBannerViewModel.State>? = null

    // clears the holder's last state whenever the fragment's view is destroyed
    lifecycle.addObserver(object : DefaultLifecycleObserver {
      // A separate destroy observer is attached to each new view lifecycle owner. A null owner is
      // skipped by the safe calls.
      private val viewOwnerObserver = Observer<LifecycleOwner?> { viewOwner ->
        viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
          override fun onDestroy(owner: LifecycleOwner) {
            holder?.lastState = null
          }
        })
      }

      override fun onCreate(owner: LifecycleOwner) {
        // observeForever is used because the fragment watches its own view-owner stream. It is
        // balanced by removeObserver in onDestroy.
        viewLifecycleOwnerLiveData.observeForever(viewOwnerObserver)
      }

      override fun onDestroy(owner: LifecycleOwner) {
        viewLifecycleOwnerLiveData.removeObserver(viewOwnerObserver)
        holder = null
      }
    })

    val watchers = Collections.synchronizedList(
      ArrayList<ViewStateHolder.ViewStateWatcher<InappItemBannerViewModel.State, *>>()
    )

    watchers.add(
      ViewStateHolder.ViewStateWatcher(InappItemBannerViewModel.State::purchaseConfig, { setPurchaseConfig ->
        binding.run {
          Glide.with(root)
            .load(R.drawable.inapp_banner_background)
            .into(background)

          title.text = localizedString(
            root.context,
            setPurchaseConfig.title,
            R.string.ads_rewarded_banner_title
          )

          // A non-empty imageUrl is loaded remotely, with imageRes also passed to the request.
          // Otherwise only the local imageRes is loaded.
          if (setPurchaseConfig.imageUrl.isNullOrEmpty()) {
            Glide.with(root)
              .load(setPurchaseConfig.imageRes)
              .into(image)
          } else {
            Glide.with(root)
              .load(setPurchaseConfig.imageUrl)
              .k(setPurchaseConfig.imageRes)
              .into(image)
          }

          // Visibility depends only on the English entry. For example, a map holding only a "de"
          // title hides the button even though German text exists. INVISIBLE keeps the button's
          // layout space, and the click listener is only set in the visible branch.
          if (setPurchaseConfig.unlockItemTitle[Locale.ENGLISH.language].isNullOrEmpty()) {
            unlockItem.visibility = View.INVISIBLE
          } else {
            unlockItem.visibility = View.VISIBLE
            // The localized template is formatted with itemPrice, so it needs a placeholder. For
            // example, "Unlock for %s" with "0.99" becomes "Unlock for 0.99".
            unlockItem.text = localizedString(
              root.context,
              setPurchaseConfig.unlockItemTitle,
              R.string.inapp_button_title_unlock_item
            ).format(setPurchaseConfig.itemPrice)

            unlockItem.setOnClickListener {
              // The current activity is passed through to onBuyItemClick at tap time.
              viewModel.onBuyItemClick(requireActivity())
            }
          }

          // Same English-only rule as the item button, but formatted with contentPrice, and a tap
          // calls onUnlockContentClick without an activity.
          if (setPurchaseConfig.unlockContentTitle[Locale.ENGLISH.language].isNullOrEmpty()) {
            unlockContent.visibility = View.INVISIBLE
          } else {
            unlockContent.visibility = View.VISIBLE
            unlockContent.text = localizedString(
              root.context,
              setPurchaseConfig.unlockContentTitle,
              R.string.inapp_button_title_unlock_content
            ).format(setPurchaseConfig.contentPrice)

            unlockContent.setOnClickListener {
              viewModel.onUnlockContentClick()
            }
          }
        }
      }, ViewStateComparators)
    )

    // Toggles the spinner so it is visible exactly while hasProgress is true.
    watchers.add(
      ViewStateHolder.ViewStateWatcher(InappItemBannerViewModel.State::hasProgress, { setProgress ->
        binding.progress.isVisible = setProgress
      }, ViewStateComparators)
    )

    val stateHolder = ViewStateHolder(watchers, null)
    holder = stateHolder
    viewStateHolder = stateHolder
  }

  override fun onStart() {
    super.onStart()

    val model = viewModel
    // start is launched rather than awaited, so onStart returns immediately.
    androidx.appcompat.i.k(model).launch { model.start() }
  }

  override fun onStop() {
    super.onStop()
    // Bars are restored on every stop, so the app does not stay in full-screen mode after leaving
    // this screen.
    showSystemBars()

    val model = viewModel
    androidx.appcompat.i.k(model).launch { model.stop() }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The first callback shows the bars. The second hides them only when focus is true, and does
    // nothing on focus loss.
    observeWindowFocusChange(
      { showSystemBars() },
      { focus ->
        if (focus) {
          hideSystemBars()
        }
      }
    )

    // осуществляем "подписку" на события
    viewModel.observeEvents(viewLifecycleOwner) { event ->
      when (event) {
        is InappItemBannerViewModel.Event.ShowMessage -> showMessage(event.message)

        is InappItemBannerViewModel.Event.ShowAnchorError -> showError(
          binding.root,
          binding.anchorError
        ) {}

        is InappItemBannerViewModel.Event.PurchaseResult -> {
          val navController = findNavController()
          // The result is stored under "purchase_result" on the saved state handle of the entry
          // returned by g(). The safe calls skip storing when there is no entry or handle, but j()
          // is still called afterwards.
          navController.g()?.savedStateHandle?.b("purchase_result", event.result)
          navController.j()
        }
      }
    }

    // State is pushed into the view only while the view lifecycle is at least STARTED.
    viewModel.bindViewState(viewLifecycleOwner, Lifecycle.State.STARTED, viewStateHolder)

    // отслеживаем нажатие на крестик
    binding.close.setOnClickListener {
      // Bars are shown before navigating, matching what onStop does.
      showSystemBars()
      findNavController().j()
    }
  }
}
