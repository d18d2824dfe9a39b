/*
 * Shows a view supplied by the BannerPresenter in full screen, hiding the system bars while the
 * fragment is resumed and bringing them back on stop. The presenter is looked up from
 * BannerComponent in onCreate and held only through a weak reference, so each lifecycle callback
 * reaches it only while it is still reachable. In onViewCreated the fragment attaches itself as
 * host, then places the presenter's view in the layout's container. onResume, onStop and onDestroy
 * each forward to the presenter.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.api.BannerHost
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.api.BannerPresenter
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.databinding.FragmentWebViewBannerBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.di.BannerComponent
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.implementation.presentation.common.FragmentViewBindingDelegate
import java.lang.ref.WeakReference

class WebViewBannerFragment : Fragment(R.layout.fragment_web_view_banner), BannerHost {

    /**
     * Binds to the fragment's root view on first access and drops the binding when the view
     * lifecycle is destroyed; no extra cleanup is passed.
     */
    private val bindingDelegate = FragmentViewBindingDelegate(this, FragmentWebViewBannerBinding::bind, null)
    private val binding by bindingDelegate
    /**
     * Empty until onCreate. Once the referent is cleared, presenter returns null and every
     * presenter call below is skipped.
     */
    private var presenterRef: WeakReference<BannerPresenter> = WeakReference(null)

    private val presenter: BannerPresenter?
        get() = presenterRef.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenterRef = WeakReference(BannerComponent.get(requireContext()).presenter())
    }
    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * Covers systemUiVisibility and the SYSTEM_UI_FLAG constants used on releases before R.
     */
    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()

        presenter?.onResume()

        activity?.window?.let { window ->

            try {
                // Lets content draw behind the system bars, so the banner can use the whole
                // screen.
                WindowCompat.setDecorFitsSystemWindows(window, false)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The controller needs the fragment's view; with no view, the bars stay
                    // visible on R and later.
                    view?.let { view ->
                        val windowInsetsController = WindowInsetsControllerCompat(window, view)
                        // Hidden bars come back briefly on an edge swipe, then hide again.
                        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

                        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
                    }
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

                    val flags =
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                            )

                    window.decorView.systemUiVisibility = flags
                }
            } catch (e: Exception) {
                // System bar changes are best-effort
            }
        }

    }

    @Suppress("DEPRECATION")
    override fun onStop() {
        super.onStop()

        activity?.window?.let { window ->

            try {
                // Undoes onResume: content fits inside the system bars again, and the bars are
                // shown before the presenter is told to stop.
                WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    view?.let { view ->
                        val windowInsetsController = WindowInsetsControllerCompat(window, view)

                        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

                        windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
                    }
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    // This assignment replaces all earlier flags, which clears the hide and
                    // immersive flags set in onResume.
                    window.decorView.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                }

            } catch (e: Exception) {
                // System bar changes are best-effort
            }

        }

        presenter?.onStop()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order: attach the host, notify the presenter, then fetch its view.
        presenter?.attachHost(this)
        presenter?.onViewCreated()

        presenter?.get()
            ?.let { webView ->

                binding.webViewContainer.removeAllViews()
                // The container is emptied first so it holds only the presenter's view; if get
                // returns null, the container stays as inflated.
                binding.webViewContainer.addView(webView)

            }


    }

    companion object
}
