/*
 * Contract for requesting shortcut pins and observing the resulting stream of IconWidget values.
 */
package shortcut

import app.widget.model.IconWidget
import kotlinx.coroutines.flow.Flow

interface ShortcutPinner {

    val shortcuts: Flow<IconWidget>

    fun pinShortcut(iconPath: String, title: String, packageName: String)
}
