/*
 * Shows a full-screen HTML banner in a WebView and drives it through GarmeLixViewModel, using the
 * banner type and placement from navigation args. onViewCreated sets up the WebView, its client
 * and a JavaScript bridge that passes page data back to the view model. It then starts observing
 * state and events and opens the banner on the IO dispatcher. A renderer built in init maps
 * view-model state onto the debug label, progress, toolbar visibility and title, and onDestroyView
 * resets part of that state for the next view. The fragment also handles back presses, hides
 * system bars between onStart and onStop, and reacts to notification permission results.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import actions.ActionTarget
import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import banner2.BannerListener
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.BannerType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.databinding.FragmentHtmlBannerBinding
import app.keyboard.event.collectEvent
import androidx.core.view.WindowCompat
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.permission.NotificationPermission
import app.ui.permission.registerPermissionLauncher
import app.ui.permission.prepareNotificationChannel
import app.viewstate.Observable as StateRenderer
import app.viewstate.observeState
import app.web.AssetLoader
import by.kirich1409.viewbindingdelegate.viewBinding
import app.webview.HtmlWebViewClient
import app.sdk.widget.WidgetService

class GarmeLixFragment : Fragment(R.layout.fragment_html_banner), ActionTarget {

    /**
     * Binds to requireView(), so it can only be read while a view exists: between onViewCreated
     * and onDestroyView.
     */
    internal val binding by viewBinding { fragment: Fragment ->
        FragmentHtmlBannerBinding.bind(fragment.requireView())
    }

    val viewModel: GarmeLixViewModel by viewModel()

    internal val navArgs by navArgs<GarmeLixFragmentArgs>()

    /**
     * Created enabled, then switched on in onViewCreated and off in onDestroyView, so in practice
     * it only handles back presses while a view exists.
     */
    internal val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppLogger.log("[GarmeLix] handleOnBackPressed")

            val vm = viewModel
            val url = binding.webView.url
            AppLogger.log("[GarmeLix] onBackPressed url=$url")

            // The opened-path page is closed by leaving the path instead of the banner
            if (url != null && url.contains("http://deeplink.example/url/open?path=")) {
                // Clearing the URL and sending NavigateBack leaves the return to the event
                // handler; the early return skips setNavigationEnabled(false).
                vm._state.update { it.copy(url = null) }
                vm.sendEvent(vm.viewModelScope, GarmeLixViewModel.GarmeLixEvent.NavigateBack)
                return
            }
            // Any other URL, including null, turns off navigation in the view model before
            // navigateBack runs.
            vm.setNavigationEnabled(false)
            vm.navigateBack()
        }
    }

    /**
     * Evaluated on its first read, which is the HtmlWebViewClient construction in onViewCreated,
     * and then reused for every later view.
     */
    private val loaderFactory by lazy(AssetLoaderFactory(this, 0) as () -> AssetLoader)

    /**
     * Registered at construction, because the Activity Result API requires launchers to be
     * registered before the fragment reaches STARTED.
     */
    internal val permissionLauncher = registerPermissionLauncher(::requestPermissionsResult)

    private val uiState: StateRenderer<GarmeLixViewModel.ViewState>

    init {
        // The renderer is reset for every new view and released with the fragment
        var renderer: StateRenderer<GarmeLixViewModel.ViewState>? = null
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Fires for each view created or destroyed and sets the renderer's stored value to
            // null, so the next state is not compared against one rendered onto an earlier view.
            private val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { renderer?.value = null }

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever is not tied to a lifecycle, so the removal in onDestroy is what
                // ends this subscription.
                viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
                renderer = null
            }
        })
        // Each watch links one state property to one view. The lambdas read binding only when a
        // state is rendered, which happens only while the view lifecycle is RESUMED.
        val builder = StateRenderer.Builder<GarmeLixViewModel.ViewState>()
        builder.watch(GarmeLixViewModel.ViewState::isEnableDevelopFeatures) { isEnabled ->
            binding.tvDebug.isVisible = isEnabled
        }
        builder.watch(GarmeLixViewModel.ViewState::hasProgress) { hasProgress ->
            binding.progress.isVisible = hasProgress
        }
        builder.watch(GarmeLixViewModel.ViewState::isToolbarVisible) { isVisible ->
            binding.toolbar.isVisible = isVisible
        }
        builder.watch(GarmeLixViewModel.ViewState::toolbarTitle) { title ->
            binding.toolbar.title = title
        }
        // The same instance is kept in the local for the lifecycle observer and in uiState for
        // observeState.
        val stateRenderer = builder.build()
        renderer = stateRenderer
        uiState = stateRenderer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as the lifecycle owner ties the callback to the fragment.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Loading a blank page stops the current page and its scripts before the view is torn
        // down.
        binding.webView.loadUrl("about:blank")
        val vm = viewModel
        AppLogger.log("[GarmeLix] onStopView")
        // Resets the URL, inject source and toolbar, so the next view does not start with the
        // previous banner's values.
        vm._state.update {
            it.copy(
                url = "",
                isViewClosedByUser = false,
                injectDataSource = null,
                isToolbarVisible = false,
                toolbarTitle = "",
            )
        }
        // Lets the activity handle back presses normally while there is no view.
        backPressedCallback.isEnabled = false
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        activity?.let { currentActivity ->
            val controller = WindowCompat.getInsetsController(currentActivity.window, currentActivity.window.decorView)
            // Hidden bars reappear briefly on a swipe and then hide again.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            // status, navigation and caption bars and system overlays
            controller.hide(519)
        }
        val vm = viewModel
        val activity = requireActivity()
        val bannerType = navArgs.bannerType
        AppLogger.log("[GarmeLix] onGarmeLixStarted bannerType=$bannerType")

        // Assigned on every start; it becomes null when the activity does not implement
        // BannerListener.
        vm.bannerListener = activity as? BannerListener
        (activity as? WidgetService)?.setVisible(bannerType !is BannerType.Onboarding)

        // Onboarding injects two empty lists and returns, so it never reaches the consent step.
        // The widget is also hidden for this type only.
        if (bannerType is BannerType.Onboarding) {
            vm.viewModelScope.launch(vm.dispatchers.io()) { vm.injectData(emptyList(), emptyList()) }
            return
        }
        // SecondOffer asks for consent through an event; other non-onboarding types do nothing
        // more here.
        if (bannerType is BannerType.SecondOffer) {
            vm.sendEvent(vm.viewModelScope, GarmeLixViewModel.GarmeLixEvent.GatherConsent)
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.let { currentActivity ->
            val controller = WindowCompat.getInsetsController(currentActivity.window, currentActivity.window.decorView)
            // Reverses onStart: restores the default bar behaviour and shows the same bar types
            // again.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            // status, navigation and caption bars and system overlays
            controller.show(519)
        }
        val vm = viewModel
        val bannerType = navArgs.bannerType
        // Runs in viewModelScope, so the load-time update is not cancelled when the fragment
        // stops.
        vm.viewModelScope.launch(vm.dispatchers.io()) {
            vm.updateLoadTime()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turned back on because onDestroyView turned it off for the previous view.
        backPressedCallback.isEnabled = true
        binding.ivBack.setOnClickListener(FullScreenClickListener(this))
        val vm = viewModel
        val placement = navArgs.placement
        vm.viewModelScope.launch { UpdatePlacementCoroutine(placement, vm)(this) }
        // State is rendered only while the view lifecycle is at least RESUMED.
        vm.state.observeState(viewLifecycleOwner, Lifecycle.State.RESUMED, uiState)
        vm.collectEvent(viewLifecycleOwner, GarmeLixEventHandler(this, 0))
        val webView = binding.webView
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Cached resources are used whenever they exist, even if stale; the network is only used
        // on a cache miss.
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowContentAccess = true
        webView.settings.allowFileAccess = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // A text zoom of 100 percent with zoom turned off keeps the page at its authored size,
        // whatever the font scaling.
        webView.settings.textZoom = 100
        webView.settings.defaultFontSize = 16
        webView.settings.setSupportZoom(false)
        webView.settings.displayZoomControls = false
        // The client's coroutines run in the view lifecycle scope, so they are cancelled when the
        // view is destroyed.
        webView.webViewClient = HtmlWebViewClient(
            scope = viewLifecycleOwner.lifecycleScope,
            listener = viewModel.webViewEventInteractor,
            assetLoader = loaderFactory,
        )

        // Page script calls window.InjectDataInterface.onInjectData(string). WebView runs such
        // calls on a background thread, not the main thread.
        webView.addJavascriptInterface(
            InjectDataInterface(onWebViewInjectData = { data -> GarmeLixInjectDataLambda(this, 0)(data) }),
            InjectDataInterface.INTERFACE_NAME
        )
        AppLogger.log("[GarmeLix] Start loading banner ${navArgs.bannerType}")
        val bannerViewModel = viewModel
        val bannerType = navArgs.bannerType
        AppLogger.log("[GarmeLix] onOpenBanner $bannerType")
        // The banner is opened after the client and the bridge are attached, so the first page
        // events already reach them.
        bannerViewModel.viewModelScope.launch(bannerViewModel.dispatchers.io()) {
            OnOpenBannerLambda(bannerType, bannerViewModel).invoke(this)
        }
        val debugEeaView = binding.tvDebugEea
        debugEeaView.setOnClickListener(GreenHighlightClickListener(debugEeaView, this))
    }

    private fun requestPermissionsResult(permissions: Map<String, Boolean>) {
        AppLogger.log("[GarmeLix] requestPermissionsResult $permissions")
        // An empty map, such as from a cancelled request, counts as success and falls through to
        // channel setup. For example, {POST_NOTIFICATIONS=false} with no rationale opens the app's
        // settings instead.
        if (permissions.isNotEmpty()) {
            val granted = permissions.all { it.value }
            if (!granted) {
                val showRationale = shouldShowRequestPermissionRationale(
                    Manifest.permission.POST_NOTIFICATIONS
                )
                if (showRationale) {
                    AppLogger.log("[GarmeLix] should show request permission rationale")
                } else {
                    AppLogger.log("[GarmeLix] post notifications permission denied")
                    activity?.let { NotificationPermission.openSettings(it) }
                }
                return
            }
        }
        activity?.let { prepareNotificationChannel(it) }
    }

    class InjectDataInterface(
        private val onWebViewInjectData: (data: String) -> Unit
    ) {
        /**
         * Without this annotation the method is not visible to page JavaScript.
         */
        @JavascriptInterface
        fun onInjectData(data: String) =
            onWebViewInjectData(data)

        companion object {

            // Name of the global object that page script uses to reach this bridge.
            const val INTERFACE_NAME = "InjectDataInterface"
        }
    }
}
