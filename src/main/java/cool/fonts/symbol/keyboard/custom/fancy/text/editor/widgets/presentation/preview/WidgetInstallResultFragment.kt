/*
 * Shows the preview image of a newly installed widget and, for users who are not premium, a native
 * ad below it. onViewCreated wires up the close and done buttons, sizes the preview from the file
 * name in the path argument, loads the image through Glide and starts the ad loader. A wrapping
 * listener stores the loaded ad in nativeAd, so that onDestroyView can destroy both the ad and its
 * loader when the view goes away.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.preview

import actions.FragmentActionListener
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import bindingcallbacks.BindingCallbacks
import bindingdelegate.FragmentBindings
import cache.CacheStrategies
import clicks.FragmentClickListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bumptech.glide.Glide
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.R
import databinding.FragmentWidgetInstallResultBinding
import di.ScopeProvider
import dimens.Dimensions
import installresult.CornerRadiusInitializer
import installresult.NativeAdListener
import repository.KeyboardDataRepository
import transform.CornerRounding
import viewext.RootViewSetup
import views.ViewLookup
import viewsupport.ViewSupport

class WidgetInstallResultFragment :
    Fragment(R.layout.fragment_widget_install_result) {

    /**
     * Resolved from the fragment's dependency scope on first access, with a lock so that
     * concurrent first reads get a single instance.
     */
    private val lazyRepository = lazy<KeyboardDataRepository>(LazyThreadSafetyMode.SYNCHRONIZED) {
        ScopeProvider.scopeOf(this)
            .get(KeyboardDataRepository::class, null, null)
    }

    /**
     * Built by BindingFactory from the fragment's view, so it can only be read while that view
     * exists.
     */
    private val binding by FragmentBindings.viewBinding(this, BindingFactory(), BindingCallbacks.emptyCallback)
    private val cornerRadius = lazy(CornerRadiusInitializer(this, 0))
    /**
     * Set only by capturingListener once an ad loads, and cleared together with adLoader in
     * onDestroyView.
     */
    private var nativeAd: MaxAd? = null
    private var adLoader: MaxNativeAdLoader? = null

    override fun onDestroyView() {
        // The ad is destroyed through its loader before the loader itself, and both fields are
        // cleared so a recreated view starts with a new loader.
        nativeAd?.let { adLoader?.destroy(it) }
        adLoader?.destroy()
        adLoader = null
        nativeAd = null

        // reset the gesture exclusion rects of the root view
        ViewSupport.Api29.setGestureExclusionRects(binding.root, emptyList())
        // super runs last, so the binding can still be reached for the gesture reset above.
        super.onDestroyView()
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RootViewSetup.setUp(view)

        val binding = binding

        binding.ivClose.setOnClickListener(FragmentClickListener(this, 2))
        binding.tvDone.setOnClickListener(FragmentActionListener(this, 1))

        // Paths that match neither suffix keep the preview size set in the layout.
        val path = requireArguments().getString("path", "")
        if (path.endsWith("small_preview.webp")) {
            val lp = binding.ivInstalledPreview.layoutParams
            // Small previews get a 125 by 125 dp square and medium ones a 250 by 125 dp strip in a
            // 2:1 ratio; both sizes are converted to pixels before they are assigned.
            lp.width = Dimensions.dpToPx(125)
            lp.height = Dimensions.dpToPx(125)
            // Reassigning layoutParams makes the view request a new layout with the new size.
            binding.ivInstalledPreview.layoutParams = lp
        } else if (path.endsWith("medium_preview.webp")) {
            val lp = binding.ivInstalledPreview.layoutParams
            lp.width = Dimensions.dpToPx(250)
            lp.height = Dimensions.dpToPx(125)
            binding.ivInstalledPreview.layoutParams = lp
        }
        Glide.with(requireContext())
            .e()
            .load(path)
            .d(CacheStrategies.NONE)
            .u(true)
            .w(CornerRounding(cornerRadius.value), true)
            .into(binding.ivInstalledPreview)

        // Read once when the view is created, so a later change in subscription does not hide or
        // show the ad on this view.
        val isPremium = lazyRepository.value.subscriptionState().value.isPremium()
        if (!isPremium) {
            val frame = binding.flNativeAdContainer
            // The ad container is made visible only on this non-premium path.
            frame.visibility = View.VISIBLE
            adLoader = MaxNativeAdLoader(getString(R.string.add_id_native_preview_on_apply_wall), requireContext())
            adLoader?.setNativeAdListener(capturingListener(NativeAdListener(this, frame)))
            // A new loader is created each time the view is created, so each recreation of the
            // view makes a new ad request.
            adLoader?.loadAd()
        }
    }

    /**
     * Forwards each callback it overrides to delegate, but on a load it first records the ad so
     * that onDestroyView can release it.
     */
    private fun capturingListener(delegate: MaxNativeAdListener) = object : MaxNativeAdListener() {
        override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
            nativeAd = ad
            delegate.onNativeAdLoaded(nativeAdView, ad)
        }

        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) =
            delegate.onNativeAdLoadFailed(adUnitId, error)

        override fun onNativeAdClicked(ad: MaxAd) = delegate.onNativeAdClicked(ad)
    }

    /**
     * Looks up each required child in order and tracks the last ID tried, so the exception names
     * the first missing one; the root must be a ScrollView, and tv_widget_installed must also be
     * present for the lookup to succeed.
     */
    class BindingFactory : (Fragment) -> FragmentWidgetInstallResultBinding {
        override fun invoke(fragment: Fragment): FragmentWidgetInstallResultBinding {
            // requireView throws when the fragment has no view, so the binding cannot be built
            // before the view exists.
            val view = fragment.requireView()
            var missingId = R.id.fl_native_ad_container
            val flNativeAdContainer = ViewLookup.findChildViewById(missingId, view) as FrameLayout?
            if (flNativeAdContainer != null) {
                missingId = R.id.iv_close
                val ivClose = ViewLookup.findChildViewById(missingId, view) as ImageView?
                if (ivClose != null) {
                    missingId = R.id.iv_installed_preview
                    val ivInstalledPreview = ViewLookup.findChildViewById(missingId, view) as ImageView?
                    if (ivInstalledPreview != null) {
                        missingId = R.id.tv_done
                        val tvDone = ViewLookup.findChildViewById(missingId, view) as TextView?
                        if (tvDone != null) {
                            missingId = R.id.tv_widget_installed
                            if (ViewLookup.findChildViewById(missingId, view) as TextView? != null) {
                                return FragmentWidgetInstallResultBinding(
                                    view as ScrollView,
                                    flNativeAdContainer,
                                    ivClose,
                                    ivInstalledPreview,
                                    tvDone
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    companion object
}
