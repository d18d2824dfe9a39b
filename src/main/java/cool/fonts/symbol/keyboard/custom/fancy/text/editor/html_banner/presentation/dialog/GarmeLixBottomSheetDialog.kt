/*
 * Bottom sheet that shows an HTML banner in a WebView, driven by a Koin view model built from the
 * navigation arguments. The constructor builds a state observer for the develop-feature flag and
 * for progress visibility, and shares it with a lifecycle holder through a reference.
 * onViewCreated configures the WebView, observes state and events, and installs a JavaScript
 * bridge that forwards page data to the view model. onDestroyView blanks the page and resets the
 * banner state in the view model.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.garmelix.dialog.DialogStateHandler
import app.garmelix.dialog.GarmeLixBottomSheetDialogArgs
import app.garmelix.dialog.GarmeLixEventHandler
import app.garmelix.dialog.VisibilityHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.keyboard.event.collectEvent
import app.web.AssetLoader as BannerImageLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import logging.AppLogger
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.viewstate.Observable
import app.viewstate.observeState as observe
import app.webview.HtmlWebViewClient

class GarmeLixBottomSheetDialog :
  BottomSheetDialogFragment(R.layout.fragment_dialog_html_banner) {

  private val navArgs by navArgs<GarmeLixBottomSheetDialogArgs>()

  internal val binding by viewBinding(BindingInflater())

  internal val viewModel by viewModel<GarmeLixDialogViewModel>(parameters = { parametersOf(navArgs) })

  private val imageLoader by lazy { get<BannerImageLoader>() }

  private val actionHandler: Observable<GarmeLixDialogViewModel.ViewState>

  init {
    // The reference to the state observer is cleared when the dialog is destroyed
    val ownerRef = Ref.ObjectRef<Observable<GarmeLixDialogViewModel.ViewState>?>()
    lifecycle.addObserver(
      BannerDialogArgsHolder(
        ownerRef = ownerRef,
        dialog = this@GarmeLixBottomSheetDialog,
      )
    )
    actionHandler = Observable.Builder<GarmeLixDialogViewModel.ViewState>().apply {
      watch(GarmeLixDialogViewModel.ViewState::isEnableDevelopFeatures, DialogStateHandler(this@GarmeLixBottomSheetDialog, 0))
      watch(GarmeLixDialogViewModel.ViewState::hasProgress, VisibilityHandler(this@GarmeLixBottomSheetDialog, 0))
    }.build()
    // The holder sets this reference back to null when the dialog is destroyed.
    ownerRef.element = actionHandler
  }

  override fun onDestroyView() {
    val binding = binding
    val viewModel = viewModel
    // Loading about:blank replaces the current banner page before the view is torn down.
    binding.webview.loadUrl("about:blank")
    AppLogger.d("[GarmeLixDialog] onStopView")
    // Clearing url and bannerId and resetting the load time and rendering flag makes a recreated
    // view start from an empty banner, not the previous one.
    viewModel.state.update {
      it.copy(url = null, measureBannerLoadTimeInMillis = 0L, bannerId = "", renderingCompleted = false)
    }
    super.onDestroyView()
  }

  @SuppressLint("SetTextI18n")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val viewModel = viewModel
    view.setBackgroundColor(Color.TRANSPARENT)
    // Observation is tied to viewLifecycleOwner and RESUMED, so updates follow the view's
    // lifecycle, not the fragment's.
    viewModel.state.observe(viewLifecycleOwner, Lifecycle.State.RESUMED, actionHandler)
    viewModel.collectEvent(viewLifecycleOwner, GarmeLixEventHandler(this, 0))
    with(binding.webview) {
      setBackgroundColor(Color.TRANSPARENT)
      setLayerType(View.LAYER_TYPE_HARDWARE, null)
      settings.apply {
        // LOAD_NO_CACHE loads from the network instead of the cache. textZoom 100 and a fixed
        // default font size keep the system font scale from resizing the banner.
        cacheMode = WebSettings.LOAD_NO_CACHE
        javaScriptEnabled = true
        domStorageEnabled = true
        textZoom = 100
        defaultFontSize = 16
        setSupportZoom(false)
        displayZoomControls = false
      }

      // The client gets the view's lifecycleScope, so any coroutines it launches end with the
      // view. It reports page events to the view model's interactor.
      webViewClient = HtmlWebViewClient(
        scope = viewLifecycleOwner.lifecycleScope,
        listener = viewModel.webViewEventInteractor,
        assetLoader = imageLoader,
      )

      val action: (String) -> Unit = { data -> viewModel.onWebViewInjectData(data) }
      // Page scripts reach the bridge as window.InjectDataInterface.onInjectData(string), so this
      // name must match the banner's script.
      addJavascriptInterface(JsBridge(action), "InjectDataInterface")
    }

    AppLogger.d("[GarmeLixDialog] Start loading banner")
  }

  internal class JsBridge(
    private val onWebViewInjectData: (String) -> Unit
  ) {

    @JavascriptInterface
    fun onInjectData(data: String) {
      onWebViewInjectData(data)
    }

    companion object
  }

  companion object
}
