/*
 * Shows one theme's wallpaper preview and its install or unlock actions, driven by a view model
 * that Koin builds with the THEME_ID argument. Card clicks forward to the view model, a
 * STARTED-scoped collector redraws the preview and cards from each view state, and a separate
 * collector turns events into navigation, toasts or error handling. A fragment result on the
 * parent carries the chosen setup mode and starts the apply step on the view model's IO
 * dispatcher, using the state current at that moment.
 */
package app.themes.wallpaper

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.init.GlobalNavDirections
import app.keyboard.event.collectEvent
import app.navigation.navigate
import app.ui.extensions.showToast
import app.sdk.widget.WidgetErrorHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.extensions.ResourceReadyListener
import app.ui.extensions.withCrossFadeTransition
import app.ui.permission.dpToPx
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.theme.ThemeVersionSignature
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentThemeSetupWallpaperTabBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.wallpaper.WallpaperSetupModeResult
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WallpaperTabFragment : Fragment(R.layout.fragment_theme_setup_wallpaper_tab) {

    /**
     * requireArguments throws if the fragment has no arguments; a missing THEME_ID key passes null
     * into the view model's parameters.
     */
    private val viewModel by viewModel<ThemeSetupWallpaperTabViewModel> {
        parametersOf(requireArguments().getString("THEME_ID"))
    }

    /**
     * Built from requireView, so reading it while the fragment has no view throws.
     */
    private val binding by viewBinding { fragment: WallpaperTabFragment ->
        FragmentThemeSetupWallpaperTabBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.installCard.setOnClickListener {
            viewModel.saveToGallery()
        }
        binding.unlockWithCoinsCard.setOnClickListener {
            viewModel.unlockWithCoins()
        }
        binding.watchAdsCard.setOnClickListener {
            viewModel.watchAds(localContext = requireContext())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // the binding is not touched while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.viewState.collect { state ->
                            binding.apply {
                                // A state lacking either the URL or the id changes nothing, not
                                // even the loader, so the last drawn frame stays.
                                if (state.wallpaperUrl == null || state.wallpaperId == null) return@apply
                                loader.isVisible = state.hasProgress
                                wallpaperPreviewPlaceholder.isVisible = true
                                // The signature keyed on wallpaperId gives Glide a new cache key
                                // for a new id even with the same URL. The preview view is shown
                                // only once a resource is ready; a failed load leaves its
                                // visibility unchanged.
                                Glide.with(requireContext())
                                    .load(state.wallpaperUrl)
                                    .signature(ThemeVersionSignature(state.wallpaperId))
                                    .withCrossFadeTransition()
                                    .transform(CenterCrop(), RoundedCorners(10.dpToPx()))
                                    .listener(
                                        ResourceReadyListener(
                                            onResourceReady = { _, _, _, _, _ ->
                                                wallpaperPreview.isVisible = true
                                            },
                                            onLoadFailed = { _, _, _, _ ->
                                            }
                                        )
                                    )
                                    .into(wallpaperPreview)

                                // Install is offered when unlocked; otherwise both the coin and
                                // the ad unlock cards are shown.
                                installCard.isVisible = state.isUnlocked
                                unlockWithCoinsCard.isVisible = !state.isUnlocked
                                watchAdsCard.isVisible = !state.isUnlocked

                                if (!state.isUnlocked) {
                                    // Only a count of exactly 1 gets the singular text; any other
                                    // count, zero included, uses text_count_ads, e.g. 3 fills it
                                    // with "3".
                                    watchAdsCardText.text = if (state.adsForWatch == 1) {
                                        getString(R.string.text_one_ad)
                                    } else {
                                        getString(R.string.text_count_ads, state.adsForWatch.toString())
                                    }
                                    unlockWithCoinsCardText.text = state.coinsPrice.toString()
                                }
                            }
                    }
                }
            }
        }
        // Events are collected apart from the view state, under the view's lifecycle owner, each
        // type mapping to one action.
        viewModel.collectEvent(
            lifecycleOwner = viewLifecycleOwner
        ) { event ->
            when (event) {
                is ThemeSetupWallpaperTabViewModel.ViewEvent.ShowContentError -> {
                    val handler = requireActivity() as? WidgetErrorHandler
                    handler?.handleError(
                        throwable = event.exception,
                        block = NoOpCallback()
                    )
                }

                ThemeSetupWallpaperTabViewModel.ViewEvent.OpenSelectWallpaperSetupMode -> {
                    navigate(ActionOnlyNavDirections(R.id.openWallpaperSelectSetupMode))
                }

                is ThemeSetupWallpaperTabViewModel.ViewEvent.ShowToastMessage -> {
                    showToast(getString(event.messageRes))
                }

                is ThemeSetupWallpaperTabViewModel.ViewEvent.OpenGetCoinsScreen -> {
                    navigate(GlobalNavDirections.openGetCoins(event.source))
                }
            }
        }

        // Registered on the parent fragment; with no parent nothing is registered and results
        // under this key are never received.
        parentFragment?.setFragmentResultListener("SELECT_WALLPAPER_INSTALL_TYPE") { requestKey, bundle ->
            if (requestKey != "SELECT_WALLPAPER_INSTALL_TYPE") return@setFragmentResultListener
            // From API 33 the typed getParcelable overload is used; older versions use the untyped
            // one.
            val result = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(requestKey, WallpaperSetupModeResult::class.java)
            } else {
                bundle.getParcelable<WallpaperSetupModeResult>(requestKey)
            }
            if (result != null) {
                val mode = result.mode
                // The state is read once here: an apply is skipped while progress shows or before
                // both URL and id are known.
                val state = viewModel.viewState.value
                if (state.hasProgress) return@setFragmentResultListener
                if (state.wallpaperUrl == null || state.wallpaperId == null) return@setFragmentResultListener
                // Launched in the view model's scope on its IO dispatcher, so the work is off the
                // main thread and is not tied to this fragment's view.
                viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                    // Below API 24 nothing is applied: WallpaperManager sets home and lock screen
                    // apart only from there on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        WallpaperSetupModeContinuation(viewModel, state, mode).run()
                    }
                }
            }
        }
    }
}
