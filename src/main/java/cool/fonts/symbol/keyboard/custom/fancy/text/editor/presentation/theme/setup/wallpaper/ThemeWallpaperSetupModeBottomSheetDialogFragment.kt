/*
 * Bottom sheet that asks which screens a wallpaper goes on and returns the choice as a fragment
 * result. Each of its three buttons passes one WallpaperSetupMode to returnInstallType, which
 * first closes the sheet and then posts the result bundle.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.setup.wallpaper

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentThemeWallpaperSetupModeBinding
import insets.insetsPadding
import model.WallpaperSetupMode

class ThemeWallpaperSetupModeBottomSheetDialogFragment :
    BottomSheetDialogFragment(R.layout.fragment_theme_wallpaper_setup_mode) {
    companion object {
        /**
         * Serves as both the fragment result request key and the key inside the bundle, so the
         * listener reads the parcel back under this same constant.
         */
        const val WALLPAPER_SETUP_MODE_RESULT_KEY: String = "SELECT_WALLPAPER_INSTALL_TYPE"
    }

    private val binding by viewBinding(FragmentThemeWallpaperSetupModeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.insetsPadding()

        binding.lockscreenOnly.setOnClickListener { returnInstallType(WallpaperSetupMode.LOCKSCREEN_ONLY) }
        binding.both.setOnClickListener { returnInstallType(WallpaperSetupMode.BOTH) }
        binding.homescreenOnly.setOnClickListener { returnInstallType(WallpaperSetupMode.HOMESCREEN_ONLY) }
    }

    private fun returnInstallType(type: WallpaperSetupMode) {
        findNavController().navigateUp()
        val bundle = Bundle().apply {
            putParcelable(WALLPAPER_SETUP_MODE_RESULT_KEY, WallpaperSetupModeResult(type))
        }
        setFragmentResult(WALLPAPER_SETUP_MODE_RESULT_KEY, bundle)
    }

    /**
     * Applies a dedicated bottom sheet style in place of the default dialog theme.
     */
    override fun getTheme(): Int {
        return R.style.App_Settings_BottomSheet_PreviewTint
    }
}
