/*
 * Yields URI text after its last colon, so a:b:7 gives 7.
 */
package app.garmelix.dialog

import android.net.Uri

class UriSchemeProvider(
    val uri: Uri
) : Function0<String> {

    override fun invoke(): String {
        return uri.toString().substringAfterLast(":")
    }
}
