/*
 * Contract for a queue of MelvoVik items: producers add them and consumers collect them.
 */
package shortcut

import app.theme.widget.MelvoVik
import kotlinx.coroutines.flow.Flow

interface SelectedWidgetSizeStore {
    val items: Flow<MelvoVik>
    fun addItem(item: MelvoVik)
}
