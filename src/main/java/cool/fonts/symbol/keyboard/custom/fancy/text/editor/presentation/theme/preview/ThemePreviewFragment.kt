/*
 * Shows a preview of one theme's wallpaper and lets the user close it or ask for its details. The
 * view model is created with the theme id from the navigation arguments, and the fragment then
 * collects four of its flows in onBind: the image id, the loading state, a one-shot result that
 * leads to the theme screen, and errors that may offer a retry. Closing first cancels any running
 * load job before navigating up.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.ApiException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.SdkException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.util.BitmapUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FragmentThemePreviewAltBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseFragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.NavigationUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.ViewUtils
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data.FlowCollector
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class ThemePreviewFragment : BaseFragment() {

    private val navArgs by navArgs<ThemePreviewArgs>()

    /**
     * Koin passes navArgs.themeId as the view model's parameter, so the arguments are read the
     * first time viewModel is used.
     */
    private val viewModel by viewModel<ThemePreviewViewModel> {
        parametersOf(navArgs.themeId)
    }

    private val themeIconSize: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.themeIconSize)
    }
    private val margin5: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.margin_5)
    }
    private val radius14: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.radius_14)
    }
    private val whiteColor: Int by lazy {
        resources.getColor(R.color.white, null)
    }

    /**
     * Stops the view model's pending load, if any, and returns false so the back action is not
     * consumed and navigation still happens.
     */
    override fun onBackPressed(): Boolean {
        viewModel.loadJob?.cancel()
        return false
    }

    /**
     * Binding is cast as nullable, so each access silently does nothing when no binding is
     * present.
     */
    override fun onBind() {
        super.onBind()
        (binding as FragmentThemePreviewAltBinding?)?.apply {
            ivClose.setOnClickListener {
                if (!onBackPressed()) findNavController().navigateUp()
            }
            ivDetails.setOnClickListener {
                viewModel.onDetailsClick()
            }
        }

        // Each emitted id reloads the wallpaper image into ivWallpaper.
        FlowCollector.collect(this, viewModel.idFlow) { id ->
            (binding as FragmentThemePreviewAltBinding?)?.let {
                BitmapUtils.loadImage(it.ivWallpaper, id)
            }
        }

        // The loader and the details button are never visible together: loading shows the loader
        // and hides details, and the reverse when loading ends.
        FlowCollector.collect(this, viewModel.loadingFlow) { loading ->
            (binding as FragmentThemePreviewAltBinding?)?.lytLoader?.visibility =
                if (loading) View.VISIBLE else View.GONE
            (binding as FragmentThemePreviewAltBinding?)?.ivDetails?.visibility =
                if (loading) View.GONE else View.VISIBLE
        }

        // Only a non-null content from the event triggers navigation to the theme screen with that
        // id.
        FlowCollector.collect(this, viewModel.resultFlow) {
            val id = it.getContentIfNotHandled()
            if (id != null) {
                NavigationUtils.navigate(this, ThemeDirections.actionThemeId(id))
            }
        }

        // API and SDK errors show their error UI with a retry that calls the view model again; any
        // other exception is only logged.
        FlowCollector.collect(this, viewModel.errors) {
            val e = it.getContentIfNotHandled() ?: return@collect
            when (e) {
                is ApiException -> showApiError(e) { viewModel.retry() }
                is SdkException -> showSdkError(e) { viewModel.retry() }
                else -> Timber.e("silent exception: $e")
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewBinding {
        // Inflated without a parent; the base fragment attaches the root view
        return FragmentThemePreviewAltBinding.inflate(inflater, null, false)
    }

    /**
     * ViewUtils.setUp runs on the root view after the base class has finished its own setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setUp(view)
    }

}
