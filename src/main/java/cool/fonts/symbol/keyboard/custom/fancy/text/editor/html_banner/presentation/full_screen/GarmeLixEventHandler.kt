/*
 * Turns events from the GarmeLix view model into actions on the full-screen fragment: WebView
 * loads, navigation, intents, permission requests and view changes. Each invocation casts the
 * stored payload according to kind, and only kind 0 looks at the event. Several events run
 * JavaScript in the banner page through "javascript:" URLs, so the page must already define the
 * functions they call. InjectWebView and BuyProductById launch coroutines in the view model's
 * viewModelScope, so that work keeps running after invoke returns.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import timber.log.Timber
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.view.isGone
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.sdk.widget.WidgetActionListener
import app.sdk.widget.WidgetService
import app.ui.extensions.showToast
import app.ui.permission.NotificationPermission
import app.ui.permission.requestPermissionsIfNeeded
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen.GarmeLixViewModel.GarmeLixEvent
import app.actions.ExceptionObserver.Companion.createExceptionHandler
import app.ui.permission.prepareNotificationChannel
import stickerfontmenu.FontMenuAdapter
import kotlinx.coroutines.launch
import ui.focus.wrapSyncErrorOrNull

/**
 * Kind 0 handles a banner event for a GarmeLixFragment payload. Any other kind casts the payload
 * to an item view holder and ignores the event. A mismatched payload or event throws
 * ClassCastException.
 */
class GarmeLixEventHandler(private val payload: Any, private val kind: Int) : (Any?) -> Unit {
    /**
     * The event is cast only in the kind 0 branch, so its type is never checked for other kinds.
     */
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> invokeInternal(payload as GarmeLixFragment, event as GarmeLixEvent)
            else -> {
                val holder = payload as FontMenuAdapter.FontItemViewHolder
                // Any kind other than 0 discards the event and simulates a tap on the holder's
                // item view, which fires its click listener.
                holder.itemView.performClick()
            }
        }
    }private fun invokeInternal(fragment: GarmeLixFragment, event: GarmeLixEvent) {

            Timber.d("[GarmeLix] collect $event")

            when (event) {
                is GarmeLixEvent.LoadUrl -> {
                    fragment.binding.webView.loadUrl(event.value)
                }

                is GarmeLixEvent.UpdateDebugInfo -> {
                    // For measureTime 120 and bannerId promo, the label shows two lines: "Time:
                    // 120" and "Banner id: promo".
                    fragment.binding.tvDebugInfo.text = "Time: ${event.measureTime}\nBanner id: ${event.bannerId}"
                }

                is GarmeLixEvent.GetInjectDataWebView -> {
                    // Asks the page to serialize its injectdata object to JSON and pass it to the
                    // InjectDataInterface bridge; the script is fixed here and does not come from
                    // the event.
                    fragment.binding.webView.loadUrl("javascript:InjectDataInterface.onInjectData(JSON.stringify(injectdata)); ")
                }

                is GarmeLixEvent.InjectWebView -> {
                    // The script is loaded first and the view model is told afterwards; launch
                    // returns at once and does not wait for the coroutine.
                    fragment.binding.webView.loadUrl(event.value)
                    val viewModel = fragment.viewModel
                    Timber.d("[GarmeLix] onWebViewInjected")
                    viewModel.viewModelScope.launch {
                        WebViewInjectedCoroutine(viewModel).invoke(this)
                    }
                }

                is GarmeLixEvent.BannerUpdate -> {
                    fragment.binding.webView.loadUrl("javascript:updateTextElements(); ")
                    Timber.d("[GarmeLix] onWebViewUpdated")
                }

                is GarmeLixEvent.BannerReadyShow -> {
                    fragment.binding.webView.loadUrl("javascript:startPlayback(false);")
                }

                is GarmeLixEvent.NavigateToMainScreen -> {
                    // Both casts use as?, so an activity that implements neither interface does
                    // nothing here.
                    val activity = fragment.requireActivity()
                    (activity as? WidgetActionListener)?.onStop2()
                    (fragment.requireActivity() as? WidgetService)?.start()
                }

                is GarmeLixEvent.ReturnResult -> {
                    val navController = fragment.findNavController()
                    // Hand the result over to the previous back stack entry
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        "purchase_result",
                        event.result
                    )
                    // popBackStack returns false when there is nothing to pop. The fragment's own
                    // back callback is disabled first, so the dispatched back press goes to the
                    // next handler and does not come back into this fragment.
                    if (!navController.popBackStack()) {
                        fragment.backPressedCallback.isEnabled = false
                        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }

                is GarmeLixEvent.InnerBack -> {
                    // Moves back in the WebView's own history, not in the fragment back stack.
                    fragment.binding.webView.goBack()
                }

                is GarmeLixEvent.NavigateBack -> {
                    // Uses the same fallback as ReturnResult, but the back press is dispatched by
                    // GarmeLixDispatchFunction, run through wrapSyncErrorOrNull with the given
                    // tag.
                    if (!fragment.findNavController().popBackStack()) {
                        fragment.backPressedCallback.isEnabled = false
                        wrapSyncErrorOrNull(
                            tag = "[GarmeLix] cannot handle onBackPressed",
                            block = GarmeLixDispatchFunction(fragment, 0)
                        )
                    }
                }

                is GarmeLixEvent.OpenInBrowser -> {
                    // If no app can handle the VIEW intent, startActivity throws
                    // ActivityNotFoundException, and the link then opens inside the WebView with
                    // navigation enabled. If activity is null, nothing starts and the fallback
                    // does not run.
                    val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(event.value))
                    try {
                        fragment.activity?.startActivity(viewIntent)
                    } catch (e: ActivityNotFoundException) {
                        Timber.e("[GarmeLix] GarmeLix cannot open link ${event.value} - ${e.localizedMessage}")
                        fragment.viewModel.setNavigationEnabled(true)
                        fragment.binding.webView.loadUrl(event.value)
                    }
                }

                is GarmeLixEvent.BuyProductById -> {
                    // Activity and product id are read now, while the fragment is attached;
                    // requireActivity throws otherwise. The purchase runs on the main dispatcher,
                    // and its failures go to the handler from exceptionsEmitter.
                    val viewModel = fragment.viewModel
                    val activity = fragment.requireActivity()
                    val productId = event.value
                    viewModel.viewModelScope.launch(
                        viewModel.dispatchers.main() + viewModel.exceptionsEmitter.createExceptionHandler()
                    ) {
                        OnBuyProductAction(viewModel, activity, productId).invoke(this)
                    }
                }

                is GarmeLixEvent.ShowErrorMessage -> {
                    fragment.showToast(event.message)
                }

                is GarmeLixEvent.PrepareNotificationChannel -> {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU).
                    // There the channel is prepared in the permission action; on older versions
                    // the user is sent to notification settings instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        fragment.requestPermissionsIfNeeded(
                            permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            launcher = fragment.permissionLauncher,
                            action = { prepareNotificationChannel(fragment.requireContext()) }
                        )

                    } else {
                        fragment.activity?.let { NotificationPermission.openSettings(it) }
                    }
                }

                is GarmeLixEvent.GatherConsent -> {
                    // Hides the EEA debug label, and calls markShown only when the activity
                    // implements WidgetService.
                    fragment.binding.tvDebugEea.isGone = true

                    (fragment.activity as? WidgetService)?.markShown()
                }
            }
        }
}
