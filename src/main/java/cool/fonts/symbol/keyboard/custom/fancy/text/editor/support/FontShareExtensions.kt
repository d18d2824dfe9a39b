package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Offers the picture at [uri] (with [text]) to the apps that take shared images. */
fun shareFont(context: Context, text: String, uri: Uri) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .putExtra(Intent.EXTRA_TEXT, text)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(send, null))
}

/** A short toast with [message], for the caller to show. */
fun Fragment.fontShortToast(@StringRes message: Int): Toast =
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
