/*
 * Shows a bottom sheet with three wallpaper targets: lock screen, home screen, or both. Tapping
 * one navigates up and hands the chosen WallpaperTarget back as a fragment result. The view
 * binding comes from a local factory that looks up each option view and fails with the missing
 * view's resource name. Each click listener goes through dismissWithResult, which wraps the target
 * in a parcelable WallpaperSetupModeResult stored under one shared key.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.wallpaper

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import databinding.DialogFragmentThemeWallpaperSetupModeBinding
import app.ui.extensions.applyBottomInsets
import androidx.navigation.fragment.findNavController
import binding.ViewFinder
import app.wallpaper.WallpaperTarget

class ThemeWallpaperSetupModeBottomSheetDialog :
    BottomSheetDialogFragment(R.layout.dialog_fragment_theme_wallpaper_setup_mode) {

    private val binding: DialogFragmentThemeWallpaperSetupModeBinding by viewBinding(WallpaperBindingFactory())

    override fun getTheme() = R.style.ThemeOverlay_App_BottomSheetDialog_Default

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyBottomInsets()

        binding.optionLockScreen.setOnClickListener {
            dismissWithResult(WallpaperTarget.LOCK_SCREEN)
        }

        binding.optionHomeScreen.setOnClickListener {
            dismissWithResult(WallpaperTarget.HOME_SCREEN)
        }

        binding.optionBoth.setOnClickListener {
            dismissWithResult(WallpaperTarget.HOME_AND_LOCK_SCREEN)
        }
    }

    /**
     * Pops this sheet off the navigation back stack, then posts the result through the fragment
     * result API. The request key and the bundle key are the same string, so a listener registered
     * for SELECT_WALLPAPER_INSTALL_TYPE reads the parcelable back from its bundle under that same
     * key.
     */
    fun dismissWithResult(target: WallpaperTarget) {
        findNavController().navigateUp()
        val bundle = Bundle().apply {
            putParcelable(SELECT_WALLPAPER_INSTALL_TYPE, WallpaperSetupModeResult(target))
        }
        setFragmentResult(SELECT_WALLPAPER_INSTALL_TYPE, bundle)
    }

    // Binds the layout's views, reporting the first required view that is missing.
    private class WallpaperBindingFactory : (Fragment) -> DialogFragmentThemeWallpaperSetupModeBinding {
        override fun invoke(fragment: Fragment): DialogFragmentThemeWallpaperSetupModeBinding {
            val view = fragment.requireView()
            // id always holds the view currently being looked up, so when a lookup returns null
            // the exception names that view; for example, if optionBoth is found but
            // optionHomeScreen is not, id is optionHomeScreen when the throw is reached.
            var id = R.id.optionBoth
            val optionBoth = ViewFinder.findChildViewById(R.id.optionBoth, view) as TextView?
            if (optionBoth != null) {
                id = R.id.optionHomeScreen
                val optionHomeScreen = ViewFinder.findChildViewById(R.id.optionHomeScreen, view) as TextView?
                if (optionHomeScreen != null) {
                    id = R.id.optionLockScreen
                    val optionLockScreen = ViewFinder.findChildViewById(R.id.optionLockScreen, view) as TextView?
                    if (optionLockScreen != null) {
                        // The root view is cast to LinearLayout, so changing the layout's root
                        // type makes this cast throw ClassCastException rather than the
                        // missing-view error.
                        return DialogFragmentThemeWallpaperSetupModeBinding(
                            view as LinearLayout,
                            optionBoth,
                            optionHomeScreen,
                            optionLockScreen
                        )
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    companion object {
        /**
         * Private, so a result listener in another class must repeat this literal to receive the
         * choice.
         */
        private const val SELECT_WALLPAPER_INSTALL_TYPE = "SELECT_WALLPAPER_INSTALL_TYPE"
    }
}
