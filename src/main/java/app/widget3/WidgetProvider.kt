/*
 * Lets callers check pin support, pin a sized widget with a preview, or pin an icon widget.
 */
package app.widget3

import android.app.PendingIntent
import android.os.Bundle
import app.theme.widget.MelvoVik

interface WidgetProvider {
    suspend fun pinOrUpdateWidget(widget: MelvoVik): Result<Unit>
    fun isPinSupported(): Boolean
    fun pinIconWidget(bundle: Bundle, callback: PendingIntent)

    companion object {
        const val REQUEST_CODE_WIDGET_PINNED = 8001
    }
}
