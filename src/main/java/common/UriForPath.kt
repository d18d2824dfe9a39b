package common

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import java.io.File

/**
 * The app's file-provider content uri of the file at [path], for handing a saved media file to
 * the editor.
 */
fun uriForPath(context: Context, path: String): Uri =
    FileProvider.getUriForFile(context, context.getString(R.string.name_file_provider), File(path))
