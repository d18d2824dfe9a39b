/*
 * Shows a widget preview in a bottom sheet that cannot be cancelled by back or outside taps. An
 * Observable renderer, built once per fragment, maps each ViewState property onto one view.
 * onViewCreated wires the buttons, collects one-shot view model events, observes state from
 * STARTED, and only then starts the preview from the arguments. Location permission requests go
 * through two launchers, and both hand the result back to the view model for the widget size of
 * the current pager page. A holder shared with lifecycle observers lets the renderer's last state
 * be dropped per view and the renderer itself released with the fragment.
 */
package app.widget.preview

import androidx.viewbinding.ViewBindings

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.init.GlobalNavDirections
import app.keyboard.event.collectEvent
import logging.AppLogger
import app.ui.extensions.applyBottomInsets
import app.ui.extensions.openSettings
import app.ui.extensions.showLocationAlert
import app.viewstate.Observable
import app.viewstate.observeState
import app.widgets.WidgetsHolder
import app.widgets.databinding.FragmentWidgetPreviewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import widget.WidgetSize
import org.koin.androidx.viewmodel.ext.android.viewModel

class WidgetPreviewFragment :
    BottomSheetDialogFragment(R.layout.fragment_widget_preview) {
    /**
     * BindingFactory calls requireView(), so the binding can only be read while the fragment has a
     * view.
     */
    internal val binding by viewBinding(BindingFactory())
    /**
     * Resolved through Koin and scoped to this fragment.
     */
    internal val viewModel by viewModel<WidgetPreviewViewModel>()
    /**
     * Cleared in onDestroyView. A Hide event reads it to pass the preview path to the widgets tab.
     */
    internal var listener: WidgetsHolder? = null
    private val adapter: Observable<WidgetPreviewViewModel.ViewState> = run {
        // Shared with both lifecycle observers. It is filled with the built renderer at the end of
        // this block and emptied when the fragment is destroyed.
        val adapterRef = Ref.ObjectRef<Observable<WidgetPreviewViewModel.ViewState>?>()
        // Drops the renderer's cached state each time the view is destroyed, and the renderer itself with the fragment.
        lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                // Kept as one instance so that onDestroy removes exactly the observer that
                // onCreate added.
                private val viewLifecycleOwnerObserver =
                    ViewLifecycleOwnerObserver<WidgetPreviewViewModel.ViewState>(adapterRef)

                override fun onCreate(owner: LifecycleOwner) {
                    // The fragment itself is the owner here, so observeForever is used to see
                    // every view lifecycle owner. The matching removal in onDestroy is what stops
                    // it from outliving the fragment.
                    viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
                    adapterRef.element = null
                }
            },
        )
        Observable.Builder<WidgetPreviewViewModel.ViewState>()
            .apply {
                // A new WidgetPreviewAdapter replaces the old one each time the items are applied.
                watch(WidgetPreviewViewModel.ViewState::items) { items ->
                    binding.previewViewPager.adapter = WidgetPreviewAdapter(items)
                }
                watch(WidgetPreviewViewModel.ViewState::bannerView) { banner ->
                    binding.layoutBanner.apply {
                        // The old banner is removed first. A null banner therefore leaves the
                        // container empty, but it does not hide the container.
                        removeAllViews()
                        // A view can have only one parent, so a banner still attached elsewhere,
                        // such as a container from an earlier view, is detached before addView.
                        if (banner != null && banner.parent != null) {
                            (banner.parent as? ViewGroup)?.removeView(banner)
                        }
                        if (banner != null) {
                            isVisible = true
                            addView(banner)
                        }
                    }
                }
                watch(WidgetPreviewViewModel.ViewState::hasGetContentButtons) {
                    binding.groupPaidButtons.isVisible = it
                }
                watch(WidgetPreviewViewModel.ViewState::hasActionButton) {
                    binding.installCard.isVisible = it
                }
                watch(WidgetPreviewViewModel.ViewState::watchButtonTitle) {
                    binding.watchAdsCardText.text = it
                }
                watch(WidgetPreviewViewModel.ViewState::hasProgress) {
                    binding.progress.isVisible = it
                }
                watch(WidgetPreviewViewModel.ViewState::price) {
                    // The price is shown as a plain number, for example 50 becomes "50".
                    binding.unlockWithCoinsCardText.text = it.toString()
                }
            }
            .build()
            .also { adapterRef.element = it }
    }

    /**
     * The grant flag is ignored. The view model re-checks permission for WidgetSize.entries at the
     * pager's current index, so page 1 maps to the second size.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            viewModel.checkLocationPermission(requireActivity(), WidgetSize.entries[binding.previewViewPager.currentItem])
            // Below API 33, if no rationale should be shown after the request, the app settings
            // screen is opened.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requireContext().openSettings()
                }
            }
        }

    private val secondResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            viewModel.checkLocationPermission(requireActivity(), WidgetSize.entries[binding.previewViewPager.currentItem])
            // ACCESS_BACKGROUND_LOCATION exists only from API 29, so the rationale check and
            // settings fallback run only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!shouldShowRequestPermissionRationale(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    )
                ) {
                    requireContext().openSettings()
                }
            }
        }

    /** Coarse location goes to [resultLauncher], background location to [secondResultLauncher]. */
    private fun requestLocation(permission: String) =
        (if (permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION) secondResultLauncher else resultLauncher).launch(permission)

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_App_BottomSheetDialog_RoundedTop20
    }

    /**
     * Key events of the sheet's dialog are handed to DialogKeyListener together with this
     * fragment.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(DialogKeyListener(this@WidgetPreviewFragment))
        }
    }

    /**
     * These steps run before super.onDestroyView(), while binding can still reach the root view.
     */
    override fun onDestroyView() {
        AppLogger.log("[Widgets] onDestroyView")
        // An empty list removes any system gesture exclusion rects set on the root.
        ViewCompat.setSystemGestureExclusionRects(binding.root, emptyList())
        // Ad resources are released with the view, not with the view model.
        viewModel.adsInteractor.destroy()
        listener = null
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        val view = requireDialog().findViewById<View>(R.id.touch_outside)
        // Back presses and outside taps no longer cancel the sheet. Touches on the material
        // touch_outside area go to DismissTouchListener instead.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        view.setOnTouchListener(DismissTouchListener(this))
    }

    override fun onStop() {
        super.onStop()
        // The banner is detached whenever the sheet stops.
        binding.layoutBanner.removeAllViews()
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Bottom insets are applied to the root so the buttons stay clear of the system bars.
        view.applyBottomInsets()
        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        binding.unlockWithCoinsCard.setOnClickListener {
            // The click runs in viewModelScope, not the view's scope, so a spend that has started
            // keeps going if the view is destroyed. The launched coroutine's own scope is passed
            // on to emit events.
            viewModel.viewModelScope.launch {
                onCoinsButtonClick(this, viewModel)
            }
        }

        binding.watchAdsCard.setOnClickListener {
            // This uses the fragment's lifecycleScope, so it is cancelled when the fragment is
            // destroyed.
            lifecycleScope.launch {
                viewModel.onWatchButtonClick()
            }
        }

        binding.installCard.setOnClickListener(InstallClickListener(this))

        // Events are collected against the view lifecycle, so none are handled while no view
        // exists.
        viewModel
            .collectEvent(viewLifecycleOwner) { event ->
                when (event) {
                    is WidgetPreviewViewModel.Event.RequestLocationPermission -> requestLocation(event.permission)
                    is WidgetPreviewViewModel.Event.ShowRequestPermissionRationale -> requireContext().showLocationAlert(
                        R.string.permission_location_no_access_warning_title,
                        if (event.permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION) R.string.permission_background_location_no_access_warning_message
                        else R.string.permission_location_no_access_warning_message,
                    ) { requestLocation(event.permission) }
                    // The dialog's action opens the system location settings rather than the app
                    // settings.
                    WidgetPreviewViewModel.Event.ShowLocationDisabledWarning -> requireContext().showLocationAlert(
                        R.string.permission_location_no_access_warning_title,
                        R.string.widgets_location_disabled_warning_message,
                    ) { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
                    is WidgetPreviewViewModel.Event.OpenGetCoins -> {
                        // This is a dialog, so navigation goes through the activity's nav host.
                        requireActivity().findNavController(R.id.nav_host_fragment).navigate(GlobalNavDirections.openGetCoins(event.source))
                        // The listener goes with the view (onDestroyView), so the sheet closes instead of coming back without it.
                        dismiss()
                    }
                    is WidgetPreviewViewModel.Event.Hide -> {
                        // The widgets tab opens the install result once the pin arrives.
                        listener?.fragment?.widgetsViewModel?.pendingPath = event.previewPath
                        dismiss()
                    }
                    // Close only dismisses and leaves the widgets tab's pending path unchanged.
                    WidgetPreviewViewModel.Event.Close -> dismiss()
                }
            }
        // The renderer applies state only while the view is at least STARTED.
        viewModel.state
            .observeState(
                viewLifecycleOwner,
                lifecycleState = Lifecycle.State.STARTED,
                adapter,
            )
        // Without arguments or an XWIDGET_ID the sheet dismisses itself and skips the preview.
        with(arguments) {
            if (this == null) {
                dismiss()
                return
            }
            // Inside this block this is the id string, while getInt and getString still resolve to
            // the bundle from the outer with. A missing XAPPWIDGET_ID is read as 0, Bundle's
            // default, and a missing size as null.
            with(getString("XWIDGET_ID")) {
                if (this == null) {
                    dismiss()
                    return
                }
                // This runs after the event and state observers are set up, so the first state and
                // events of the preview are received.
                viewModel.onStartPreview(
                    xwidgetId = this,
                    appWidgetId = getInt("XAPPWIDGET_ID"),
                    appWidgetSize = getString("XAPPWIDGET_SIZE"),
                )
            }
        }
    }

    private class BindingFactory : (Fragment) -> FragmentWidgetPreviewBinding {
        // Binds the layout's views; fails with the id of the first required view that is missing.
        override fun invoke(fragment: Fragment): FragmentWidgetPreviewBinding {
            val view = fragment.requireView()
            // missingId is moved forward before each lookup so that, on failure, it names the view
            // just searched for. For example, if closeBtn is absent, the chain falls through with
            // missingId equal to R.id.closeBtn.
            var missingId = R.id.barrier
            // The barrier is checked only for presence and is not passed to the binding.
            if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier) != null) {
                missingId = R.id.closeBtn
                val closeBtn = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.closeBtn)
                if (closeBtn != null) {
                    missingId = R.id.groupPaidButtons
                    val groupPaidButtons = ViewBindings.findChildViewById<Group>(view, R.id.groupPaidButtons)
                    if (groupPaidButtons != null) {
                        missingId = R.id.installCard
                        val installCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.installCard)
                        if (installCard != null) {
                            missingId = R.id.layout_banner
                            val layoutBanner = ViewBindings.findChildViewById<FrameLayout>(view, R.id.layout_banner)
                            if (layoutBanner != null) {
                                missingId = R.id.previewViewPager
                                val previewViewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.previewViewPager)
                                if (previewViewPager != null) {
                                    missingId = R.id.progress
                                    val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                                    if (progress != null) {
                                        missingId = R.id.title
                                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                        if (title != null) {
                                            missingId = R.id.unlockWithCoinsCard
                                            val unlockWithCoinsCard =
                                                ViewBindings.findChildViewById<MaterialCardView>(view, R.id.unlockWithCoinsCard)
                                            if (unlockWithCoinsCard != null) {
                                                missingId = R.id.unlockWithCoinsCardText
                                                val unlockWithCoinsCardText =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.unlockWithCoinsCardText)
                                                if (unlockWithCoinsCardText != null) {
                                                    missingId = R.id.watchAdsCard
                                                    val watchAdsCard =
                                                        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.watchAdsCard)
                                                    if (watchAdsCard != null) {
                                                        missingId = R.id.watchAdsCardText
                                                        val watchAdsCardText =
                                                            ViewBindings.findChildViewById<TextView>(view, R.id.watchAdsCardText)
                                                        if (watchAdsCardText != null) {
                                                            // The root must be a ConstraintLayout, or the cast
                                                            // fails. previewViewPager fills two constructor
                                                            // slots.
                                                            return FragmentWidgetPreviewBinding(
                                                                view as ConstraintLayout,
                                                                closeBtn,
                                                                groupPaidButtons,
                                                                installCard,
                                                                layoutBanner,
                                                                previewViewPager,
                                                                progress,
                                                                unlockWithCoinsCard,
                                                                unlockWithCoinsCardText,
                                                                watchAdsCard,
                                                                watchAdsCardText,
                                                                previewViewPager,
                                                                title,
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The id is turned into its resource name so the exception names the missing view.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    companion object
}
