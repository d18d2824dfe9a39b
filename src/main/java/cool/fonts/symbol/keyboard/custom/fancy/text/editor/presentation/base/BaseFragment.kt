package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.openAppSettings

/**
 * The screens' base: a screen gives its view binding through one of the create hooks (the
 * screens name it createBinding, inflateBinding, createViewBinding or onCreateBinding), which
 * stands in [binding] while the view lives; then setupViews, setupListeners and onBind run.
 */
open class BaseFragment : Fragment() {

    /** The binding made by the create hook, while the view lives. */
    var viewBinding: ViewBinding? = null
        private set

    /** True while a host (tab or pager) shows this screen to the user. */
    var isUserVisible = false

    /** The binding while the view lives; a screen may narrow it to its own binding type. */
    open val binding: ViewBinding? get() = viewBinding

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding? = null

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding? = null

    open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewBinding? = null

    open fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): ViewBinding? = null

    /** The screen's view model, where it has one of the BaseViewModel kind. */
    open fun getViewModel(): BaseViewModel? = null

    open fun setupViews() = Unit

    open fun setupListeners() = Unit

    open fun onBind() = Unit

    /** Starts the screen's state collection, once its view is set up. */
    open fun collectState() = Unit

    /** Visibility hooks a host (tab or pager) calls on the page it shows or hides. */
    open fun onPageShown() = Unit

    open fun onPageHidden() = Unit

    open fun onScreenShown() = Unit

    open fun onScreenHidden() = Unit

    open fun onShown() = Unit

    open fun onHidden() = Unit

    open fun onVisible() = Unit

    open fun onInvisible() = Unit

    /** Returns true when the screen consumed the back press. */
    open fun onBackPressed(): Boolean = false

    /** A failure of the content server: its message, with a retry. */
    fun showApiError(error: Exception? = null, retry: () -> Unit) =
        showErrorDialog(error?.message ?: getString(R.string.error_content_couldnt_load), retry)

    /** A failure of the content SDK (download, storage): its message, with a retry. */
    fun showSdkError(error: Exception, retry: () -> Unit) =
        showErrorDialog(error.message ?: getString(R.string.error_something_went_wrong), retry)

    /** No connection to the content server, with a retry. */
    fun showConnectionError(retry: () -> Unit) =
        showErrorDialog(getString(R.string.error_message_no_internet_connection), retry)

    /**
     * A short snackbar with the result of the screen's action [code] over [anchorView]: [message], or
     * else the action's own success text or the general failure text.
     */
    fun showResultSnackBar(isSuccessful: Boolean, code: Int, anchorView: View?, message: String?) {
        val view = view ?: return
        val text = message ?: getString(
            when {
                !isSuccessful -> R.string.error_something_went_wrong
                code == TEMPLATE_SAVE_SNACK_BAR_CODE -> R.string.message_story_saved_to_photos
                else -> R.string.toast_success_save_image_text
            }
        )
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).setAnchorView(anchorView).show()
    }

    /** Opens this app's page in the system settings, where a denied permission can be granted. */
    fun toAppInfoSystemSettings() {
        context?.openAppSettings()
    }

    private fun showErrorDialog(message: String, retry: () -> Unit) {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.error_toast_retry) { _, _ -> retry() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = createBinding(inflater, container, savedInstanceState)
            ?: inflateBinding(inflater, container, savedInstanceState)
            ?: createViewBinding(inflater, container, savedInstanceState)
            ?: onCreateBinding(inflater, container, savedInstanceState)
        return viewBinding?.root ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        onBind()
        collectState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    companion object {
        /** The result code of saving a story template to the photos. */
        const val TEMPLATE_SAVE_SNACK_BAR_CODE = 1
    }
}
