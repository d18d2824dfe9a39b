package keyboard.layout.repository

import app.keyboard.data.LatinLayoutEntity
import app.keyboard.layout.KeyboardLatinLayout
import app.loader.EnabledFontsStore
import app.widget.repository.WidgetRepository
import kotlinx.coroutines.flow.Flow
import layout.LatinLayoutInteractor

/**
 * Implementation of the [EnabledFontsStore] containing logic to retrieve
 * keyboard latin layouts with [WidgetRepository]
 */
class LatinLayoutRepository(private val keyboardLatinLayoutDbDataSource: WidgetRepository) : EnabledFontsStore, LatinLayoutInteractor {
    /**
     * Initialize latin layouts for the first time -
     * write default values to the db
     */
    override suspend fun prepare() {
        // Check whether latin layouts already exist
        val alreadyExist = keyboardLatinLayoutDbDataSource.findWidget()
        // Seeding runs only when the lookup returns 0, so repeated calls never overwrite existing
        // layouts or toggles.
        if (alreadyExist != 0) return
        // Initialize layouts for the first time, only the first one enabled
        val properties = layoutNames.mapIndexed { index, name ->
            LatinLayoutEntity(
                layoutId = index,
                latinLayoutName = name,
                enabled = index == 0
            )
        }
        // Writes layoutId 0 QWERTY (enabled), 1 QWERTZ and 2 AZERTY (both disabled).
        keyboardLatinLayoutDbDataSource.saveOrder(ArrayList(properties))
    }

    override suspend fun check() = prepare()

    override suspend fun saveToggles(entries: ArrayList<KeyboardLatinLayout>) {
        // Ids, names and flags are taken as given, in entry order; an empty list is passed on
        // unchanged.
        val properties = entries.map {
            LatinLayoutEntity(
                layoutId = it.id,
                latinLayoutName = it.latinLayoutName,
                enabled = it.isEnabled
            )
        }
        keyboardLatinLayoutDbDataSource.saveOrder(ArrayList(properties))
    }

    /** Flow that emits whenever list of all [KeyboardLatinLayout] changes. */
    override fun getAll(): Flow<List<KeyboardLatinLayout>> =
        AllLayoutsFlow(keyboardLatinLayoutDbDataSource.getAll())

    /** Flow that emits whenever [KeyboardLatinLayout] changes. Emits only enabled. */
    override fun getEnabled(): Flow<KeyboardLatinLayout?> =
        EnabledLayoutFlow(keyboardLatinLayoutDbDataSource.getEnabled())

    companion object {
        // Array order fixes each layoutId and which layout starts enabled, so reordering changes
        // stored ids.
        private val layoutNames = arrayOf("QWERTY", "QWERTZ", "AZERTY")
    }
}
