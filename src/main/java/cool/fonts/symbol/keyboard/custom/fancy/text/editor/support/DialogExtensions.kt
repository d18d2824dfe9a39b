package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support

import android.content.Context
import android.content.DialogInterface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import java.util.WeakHashMap

/**
 * Messages, confirmations and the loading indicator the screens show over themselves.
 */

/** Asks to confirm message; the positive button hands its dialog to onPositive. */
fun showConfirmDialog(
    context: Context,
    @StringRes message: Int,
    onPositive: (DialogInterface) -> Unit
) {
    AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(R.string.base_ok) { dialog, _ -> onPositive(dialog) }
        .setNegativeButton(R.string.base_cancel) { dialog, _ -> dialog.dismiss() }
        .show()
}

/** An alert with a title and a description and one button that closes it. */
fun showAlert(context: Context, @StringRes title: Int, @StringRes description: Int) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(description)
        .setPositiveButton(R.string.base_ok) { dialog, _ -> dialog.dismiss() }
        .show()
}

/** An alert with message and one button that closes it; nothing when the fragment is detached. */
fun Fragment.showAlert(message: String) {
    val context = context ?: return
    AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(R.string.base_ok) { dialog, _ -> dialog.dismiss() }
        .show()
}

fun Fragment.showMessageDialog(message: String) = showAlert(message)

/** A short toast with message; nothing when the fragment is detached. */
fun Fragment.showMessage(message: String) {
    context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
}

fun Fragment.makeToast(@StringRes message: Int): Toast =
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)

fun Fragment.makeTextToast(message: String): Toast =
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)

/** A short snackbar over the fragment's view, or null when it has none. */
fun Fragment.createSnackbar(message: String): Snackbar? =
    view?.let { Snackbar.make(it, message, Snackbar.LENGTH_SHORT) }

fun Fragment.info(message: String): Snackbar =
    Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)

fun Fragment.onSuccessSaveSnackBar(message: String): Snackbar =
    Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG)

private val loadingDialogs = WeakHashMap<Fragment, AlertDialog>()

/** Shows a modal progress dialog with an optional message until hideLoading. */
fun Fragment.showLoading(message: String? = null) {
    val context = context ?: return
    loadingDialogs[this]?.dismiss()
    loadingDialogs[this] = AlertDialog.Builder(context)
        .setView(ProgressBar(context))
        .setMessage(message)
        .setCancelable(false)
        .show()
}

fun Fragment.hideLoading() {
    loadingDialogs.remove(this)?.dismiss()
}

/** The length of the video at path in milliseconds, 0 when it can't be read. */
fun getVideoDuration(path: String, context: Context): Long {
    val retriever = MediaMetadataRetriever()
    return try {
        if (path.startsWith("content:")) retriever.setDataSource(context, Uri.parse(path)) else retriever.setDataSource(path)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
    } catch (e: RuntimeException) {
        0L
    } finally {
        retriever.release()
    }
}
