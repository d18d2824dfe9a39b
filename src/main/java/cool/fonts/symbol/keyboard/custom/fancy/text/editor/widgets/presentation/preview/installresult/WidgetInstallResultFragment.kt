/*
 * Shows the result of a widget install with a preview image. onViewCreated reads the image path
 * from the "path" argument and sizes the preview by its file name. It then loads the image with
 * Glide and passes the fragment to the click listeners and the UI state collector. The collector
 * runs in the view lifecycle scope, so it stops with the view. onDestroyView destroys the view
 * model's ads interactor and clears the root's gesture exclusion rects.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.preview.installresult

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.installresult.InstallClickListener
import app.installresult.InstallRetryClickListener
import app.installresult.InstallResultUiStateCollector
import app.installresult.WidgetInstallResultViewModel
import app.ui.extensions.applyTopBottomInsets
import app.ui.permission.dpToPx
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.databinding.FragmentWidgetInstallResultBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class WidgetInstallResultFragment : Fragment(R.layout.fragment_widget_install_result) {
    /**
     * Bound from the fragment's root view, so it is usable only while that view exists.
     */
    internal val binding: FragmentWidgetInstallResultBinding by viewBinding { fragment: Fragment ->
        FragmentWidgetInstallResultBinding.bind(fragment.requireView())
    }
    /**
     * Corner radius in pixels for the RoundedCorners transform, computed once from 8 dp on first
     * use.
     */
    private val cornerRadius by lazy { dpToPx(8) }
    internal val viewModel: WidgetInstallResultViewModel by viewModel()

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyTopBottomInsets()
        val close = binding.ivClose
        val readyPreview = binding.ivInstalledPreview
        close.setOnClickListener(InstallClickListener(this))
        binding.tvButtonClose.setOnClickListener(InstallRetryClickListener(this))

        // A missing argument gives an empty path, which matches neither suffix. A path ending in
        // small_preview.webp sizes the preview to 125 by 125 dp, and medium_preview.webp to 250 by
        // 125 dp. Any other path keeps the layout's size.
        requireArguments().getString("path", "")!!.apply {
            when {
                endsWith("small_preview.webp") -> {
                    readyPreview.updateLayoutParams {
                        width = dpToPx(125)
                        height = dpToPx(125)
                    }
                }

                endsWith("medium_preview.webp") -> {
                    readyPreview.updateLayoutParams {
                        width = dpToPx(250)
                        height = dpToPx(125)
                    }
                }
            }
            // Memory caching is skipped, so each open decodes the bitmap again from the disk cache
            // or the source.
            Glide.with(requireContext()).asBitmap()
                .load(this)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
                .transform(RoundedCorners(cornerRadius))
                .into(readyPreview)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            InstallResultUiStateCollector(this@WidgetInstallResultFragment).collect()
        }
    }

    override fun onDestroyView() {
        viewModel.adsInteractor.destroy()
        // Reads binding.root before super.onDestroyView runs.
        ViewCompat.setSystemGestureExclusionRects(binding.root, emptyList())
        super.onDestroyView()
    }

    companion object
}
