package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo

import android.net.Uri

/** A photo on the device: its media-store or file-provider uri. */
data class LocalFile(val uri: Uri)
