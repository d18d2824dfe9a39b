/*
 * Turns each CoinsViewModel event from the coins screen into an Android action. These actions are
 * back navigation, opening the store page, a text share chooser, banner navigation, a purchase
 * coroutine and a widget update. The handler is a Function1 holding the fragment and a kind. Its
 * invoke casts the fragment to GetCoinsFragment and the argument to an Event, then dispatches on
 * the event subtype. Purchase work runs on the view model's scope, so it is tied to the view model
 * rather than to this call.
 */
package coins2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.common.AppPlacementValue
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.BuyProductCoroutine
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.CoinsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.GetCoinsFragment
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import app.init.GlobalNavDirections
import app.sdk.widget.WidgetService
import kotlinx.coroutines.launch
import app.navigation.FragmentNavigator
import navigation.Navigator
import ui.focus.wrapSyncErrorOrNull
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.makeToast

// Shared handler: kind 0 handles coins screen events, 1 builds the state after data corruption,
// any other kind resolves a request without its family.
class GetCoinsEventHandler(
    val fragment: Any,
    val kind: Int,
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        // This when has only an else branch, so every kind value, 0 included, runs the same event
        // handling.
        when (kind) {
            else -> {
                // Kind 0 casts to GetCoinsFragment and CoinsViewModel.Event, so a wrong
                // argument type throws ClassCastException here.
                val fragment = this.fragment as GetCoinsFragment
                val event = p1 as CoinsViewModel.Event
                when (event) {
                    is CoinsViewModel.Event.NavigateBack -> {
                        Navigator.from(fragment).navigateBack()
                    }
                    is CoinsViewModel.Event.OpenRateUs -> {
                        // The store details URI is built from the app's own package name.
                        val uri = "https://play.google.com/store/apps/details?id=" +
                                fragment.requireContext().packageName
                        // The first attempt is pinned to the store app package. If no activity
                        // resolves, a plain VIEW intent for the same URI is tried. Only when both
                        // fail does the user see a toast and isProcessing is reset.
                        try {
                            val fix = Intent("android.intent.action.VIEW")
                            fix.data = Uri.parse(uri)
                            fix.setPackage("com.android.vending")
                            fragment.startActivity(fix)
                        } catch (e: ActivityNotFoundException) {
                            try {
                                val data = Uri.parse(uri)
                                val local = Intent("android.intent.action.VIEW", data)
                                fragment.requireContext().startActivity(local)
                            } catch (e: ActivityNotFoundException) {
                                fragment.makeToast(R.string.not_found_play_market).show()
                                fragment.viewModel.isProcessing = false
                            }
                        }
                    }
                    is CoinsViewModel.Event.Share -> {
                        // The calling package is recorded under both the androidx and the
                        // support-library extra keys, so readers of either key find it.
                        val friend = fragment.requireActivity()
                        val share = Intent().setAction("android.intent.action.SEND")
                        share.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", friend.packageName)
                        share.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", friend.packageName)
                        share.addFlags(524288)
                        var activity: Activity? = null
                        var source: Context? = friend
                        // Unwrap context wrappers until the hosting activity is found
                        while (source is ContextWrapper) {
                            if (source is Activity) {
                                activity = source
                                break
                            } else {
                                source = source.baseContext
                            }
                        }
                        if (activity != null) {
                            val component = activity.componentName
                            share.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", component)
                            share.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", component)
                        }
                        share.type = fragment.getString(R.string.share_type)
                        share.putExtra("android.intent.extra.TEXT", fragment.getString(R.string.link_share_keyboard) as CharSequence)
                        // These steps keep the share text-only: the action is set again, any
                        // stream extra and clip data are removed, and the lowest flag bit is
                        // cleared.
                        share.setAction("android.intent.action.SEND")
                        share.removeExtra("android.intent.extra.STREAM")
                        share.clipData = null
                        share.flags = share.flags and 1.inv()
                        // The chooser has no title and no result callback.
                        val chooser = Intent.createChooser(share, null, null)
                        // Starting the chooser runs through wrapSyncErrorOrNull with the "[Coins]
                        // cannot share" message.
                        wrapSyncErrorOrNull("[Coins] cannot share", StartIntentAction(fragment, chooser))
                    }
                    is CoinsViewModel.Event.OpenFullAccessBanner -> {
                        val bannerType = event.bannerType
                        // The banner screen is opened with the GET_COINS placement and the banner
                        // type carried by the event.
                        val banner = GlobalNavDirections.OpenGarmeLixDirections(
                            AppPlacementValue.GET_COINS,
                            bannerType,
                        )
                        FragmentNavigator.navigate(fragment, banner)
                    }
                    is CoinsViewModel.Event.BuyProductById -> {
                        val coinsViewModel = fragment.viewModel
                        val factsFetcher = fragment.requireActivity()
                        val productId = event.value
                        val billingFlowStarter = coinsViewModel.viewModelScope
                        val dispatcher = coinsViewModel.dispatcherProvider.main()
                        val observer = coinsViewModel.exceptionsEmitter.createExceptionHandler()
                        // The coroutine context joins the main dispatcher with the handler built
                        // from exceptionsEmitter. The purchase therefore starts on the main
                        // dispatcher, under the view model's scope.
                        val context = dispatcher.plus(observer)
                        billingFlowStarter.launch(context) {
                            BuyProductCoroutine(coinsViewModel, factsFetcher, productId)
                        }
                    }
                    is CoinsViewModel.Event.ShowCongratulationDialog -> {
                        val service = fragment.activity
                        // The widget is updated only when the hosting activity implements
                        // WidgetService. A detached fragment, whose activity is null, or any other
                        // activity does nothing.
                        val widgetService = service as? WidgetService
                        if (widgetService != null) {
                            val updateSize = event.iconResId
                            val numberCoins = event.numberCoins
                            // iconResId is passed as updateSize's first argument, and the coin
                            // count as its second.
                            widgetService.updateSize(updateSize, numberCoins)
                        }
                    }
                }
                // Every event ends here with Unit, since the Function1 contract needs a non-null
                // return.
                return Unit
            }
        }
    }
}
