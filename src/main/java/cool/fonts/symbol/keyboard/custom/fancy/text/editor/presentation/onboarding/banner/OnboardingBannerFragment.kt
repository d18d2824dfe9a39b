/*
 * Shows an onboarding paywall banner whose title, subtitle, button text and close button come from
 * the view model's purchase config, and animates its content in when the view is created. Button
 * taps and results from the shared BillingViewModel are turned into OnboardingViewModel actions,
 * and the view model answers with events that navigate, open a link or start a purchase. The
 * fragment attaches itself to ViewUtils as a ScreenObserver on resume and on regaining window
 * focus, and detaches on stop. Events are collected from CREATED and view state from STARTED, both
 * bound to the view lifecycle.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.onboarding.banner

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.datatransport.cct.c
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.observer.ScreenObserver
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.extensions.contentEntranceAnimator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.extensions.entranceAnimator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.extensions.playAnimation
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.applyImmersive
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.observeWindowFocus
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.openUrl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.collectEvents
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.observeViewState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewstate.viewStateWatcher
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentOnboardingBannerBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.BillingViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ViewUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.resolveText
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.navigateSafely
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingBannerFragment : Fragment(R.layout.fragment_onboarding_banner), ScreenObserver {

  private val binding by c.v(this, FragmentOnboardingBannerBinding::bind, null, 2)

  private val viewModel: OnboardingViewModel by viewModel()

  /**
   * Shared with the host activity, so purchase results arrive here from the activity-scoped
   * billing flow.
   */
  private val billingViewModel: BillingViewModel by sharedViewModel()

  override fun onResume() {
    super.onResume()
    ViewUtils.attach(screenObserver = this)
    activity?.applyImmersive()
  }

  override fun onStop() {
    // Only when no error was handled and billing is not ready does the view model run
    // destroyWithPaywallPrices in a coroutine, before the fragment stops and detaches.
    if (!viewModel.exceptionHandler.isHandled && !viewModel.billing.isBillingReady()) {
      androidx.appcompat.i.k(viewModel).launch { viewModel.destroyWithPaywallPrices() }
    }
    super.onStop()
    ViewUtils.detach(screenObserver = this)
  }

  /**
   * Binds properties of OnboardingViewModel.State to views; isPremiumUser is watched but changes
   * nothing on screen.
   */
  private val viewState = viewStateWatcher<OnboardingViewModel.State> {
    // Each text is resolved from a config argument with a string resource as the default.
    OnboardingViewModel.State::purchaseConfig { purchaseConfig ->
      binding.tvTitle.text = resolveText(
        binding.root.context,
        purchaseConfig.titleArg,
        R.string.onboarding_fourth_title_new
      )
      // The resolved subtitle is a format pattern filled with priceArg, so a pattern "Then %s"
      // with priceArg "$1" becomes "Then $1".
      binding.tvSubtitle.text = resolveText(
        binding.root.context,
        purchaseConfig.subtitleArg,
        R.string.onboarding_fourth_sub_title_new
      )
        .format(purchaseConfig.priceArg)
      binding.btnNext.setText(
        resolveText(
          binding.root.context,
          purchaseConfig.buttonArg,
          R.string.onboarding_fourth_title_button_new
        )
      )
      binding.btnClose.isVisible = purchaseConfig.showClose
    }
    OnboardingViewModel.State::isPremiumUser {
      // no-op
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Re-attaches the observer whenever the window regains focus, covering focus returning without
    // a new onResume.
    observeWindowFocus { isViewFocused ->
      if (isViewFocused) {
        ViewUtils.attach(
          screenObserver = this@OnboardingBannerFragment,
        )
      }
    }

    binding.btnNext.setOnClickListener {
      viewModel.process(OnboardingViewModel.Action.OpenPurchaseScreen)
    }
    binding.btnClose.setOnClickListener {
      viewModel.process(OnboardingViewModel.Action.OpenMainScreen)
    }
    // Billing results are passed to the view model as actions instead of being handled here, so it
    // decides the resulting state and events.
    billingViewModel.purchaseErrors.observe(viewLifecycleOwner) { error ->
      viewModel.process(OnboardingViewModel.Action.ShowError(error))
    }
    billingViewModel.purchaseSuccess.observe(viewLifecycleOwner) {
      viewModel.process(OnboardingViewModel.Action.SetPremium)
    }
    billingViewModel.purchaseMessage.observe(viewLifecycleOwner) {
      viewModel.process(OnboardingViewModel.Action.ShowMessage(it))
    }

    with(binding) {
      AnimatorSet()
        .apply {
          // Rows enter 200 ms apart in icon and text pairs, from the logo at 0 up to the sixth
          // item at 1400; the subtitle follows at 1800 and the close button last at 2600.
          playTogether(
            ivLogo.entranceAnimator(delay = 0L),
            tvTitle.entranceAnimator(delay = 200L),
            vContentBackground.contentEntranceAnimator(delay = 200L, duration = 1600L),
            ivItemFirst.entranceAnimator(delay = 400L),
            tvItemFirst.entranceAnimator(delay = 400L),
            ivItemSecond.entranceAnimator(delay = 600L),
            tvItemSecond.entranceAnimator(delay = 600L),
            ivItemThird.entranceAnimator(delay = 800L),
            tvItemThird.entranceAnimator(delay = 800L),
            ivItemFourth.entranceAnimator(delay = 1000L),
            tvItemFourth.entranceAnimator(delay = 1000L),
            ivItemFifth.entranceAnimator(delay = 1200L),
            tvItemFifth.entranceAnimator(delay = 1200L),
            ivItemSixth.entranceAnimator(delay = 1400L),
            tvItemSixth.entranceAnimator(delay = 1400L),
            tvSubtitle.entranceAnimator(delay = 1800L),
            btnClose.entranceAnimator(delay = 2600L)
          )
          start()
        }

      val arrowAnimation =
        AnimationUtils.loadAnimation(context, R.anim.slide_left_right)
      // Plays the slide_left_right animation on the image at the end of the next button.
      btnNext.getEndImageView().playAnimation(animation = arrowAnimation)
    }

    // Collecting from CREATED keeps navigation and purchase events flowing while the view exists,
    // even when the fragment is not started.
    viewModel.collectEvents(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED) { event ->
      when (event) {
        is OnboardingViewModel.Event.OpenMainScreen -> {
          navigateSafely(ActionOnlyNavDirections(R.id.openMainScreen))
        }
        is OnboardingViewModel.Event.OpenLink -> {
          activity?.openUrl(link = event.url)
        }
        is OnboardingViewModel.Event.Purchase -> {
          // A purchase needs the host activity; if the fragment is detached, the request is
          // dropped.
          activity?.let { billingViewModel.buyProduct(activity = it, id = event.productId) }
        }
      }
    }

    // View state is applied only while the view is at least STARTED.
    viewModel.observeViewState(viewLifecycleOwner, Lifecycle.State.STARTED, viewState)
  }
}
