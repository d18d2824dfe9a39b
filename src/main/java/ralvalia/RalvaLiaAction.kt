/*
 * The three row actions that RalvaLiaAdapter reports, each carrying the row's item.
 */
package ralvalia

import iconinstallmodel.RalvaLiaItemUi

sealed interface RalvaLiaAction {
    data class SelectApp(val item: RalvaLiaItemUi) : RalvaLiaAction
    data class Install(val item: RalvaLiaItemUi) : RalvaLiaAction
    data class Unlock(val item: RalvaLiaItemUi) : RalvaLiaAction
}
